// Stand-in for Huawei HMS Map Kit (not served): a plain map that records what the app sets.
package com.huawei.hms.maps.model;

public final class TileOverlayOptions {
    private UrlTileProvider tileProvider;

    public TileOverlayOptions tileProvider(UrlTileProvider tileProvider) { this.tileProvider = tileProvider; return this; }
    /**
     * Transparency is dropped here, whereas HMS keeps it for the overlay.
     */
    public TileOverlayOptions transparency(float transparency) { return this; }

    public UrlTileProvider getTileProvider() { return tileProvider; }
}
