// Stand-in for the Google Maps SDK (not served): a plain map that records what the app sets.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the markers, circles, settings and click listener the app sets; nothing is drawn, so camera moves change
 * nothing.
 * {@link #simulateClick} fires the app's map-click listener as a tap on the map would.
 */
public class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;

    public UiSettings getUiSettings() { return uiSettings; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /**
     * Only stores the flag. The SDK throws SecurityException without location permission and draws
     * the location dot.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    /**
     * Ignored here. The SDK limits the zoom the camera can reach to this value.
     */
    public void setMaxZoomPreference(float zoom) {}

    public void setOnMapClickListener(OnMapClickListener listener) { onMapClickListener = listener; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public void moveCamera(CameraUpdate update) {}

    public void animateCamera(CameraUpdate update) {}

    /** The markers on the map now (a removed marker is gone). */
    public List<Marker> getMarkers() { return markers; }

    /** The circles on the map now (a removed circle is gone). */
    public List<Circle> getCircles() { return circles; }

    /** A tap on the map at latLng: calls the app's map-click listener, if any. */
    public void simulateClick(LatLng latLng) {
        if (onMapClickListener != null) onMapClickListener.onMapClick(latLng);
    }
}
