// Stand-in for Huawei HMS Map Kit (not served): a plain map that records what the app sets.
package com.huawei.hms.maps.model;

import java.net.URL;

/** Names the URL of each map tile; the stand-in map fetches none, a test or run may call getTileUrl. */
public abstract class UrlTileProvider {
    /**
     * Width and height are not kept, whereas HMS's provider uses them as the tile size.
     */
    public UrlTileProvider(int width, int height) {
    }

    public abstract URL getTileUrl(int x, int y, int zoom);
}
