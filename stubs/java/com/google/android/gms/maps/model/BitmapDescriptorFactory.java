// Stand-in for the Google Maps SDK (not served): a plain map that records what the app sets.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    /**
     * The id is dropped here. The SDK's descriptor holds that image.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
