// Stand-in for Huawei HMS Map Kit (not served): a plain map that records what the app sets.
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A view showing a plain background; its one {@link HuaweiMap} records what the app does. */
public class MapView extends FrameLayout {
    private final HuaweiMap map = new HuaweiMap();

    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xFFE8E4DC);
    }

    /** Hands the map to the callback in a later main-thread message. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // The map is posted whether or not onCreate was forwarded. A real MapView hands out its
        // map only once its forwarded lifecycle calls have created it.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The map this view hands out (for tests and runs). */
    public HuaweiMap getMap() { return map; }

    // The activity forwards its lifecycle; the stand-in has nothing to start, stop or save.
    public void onCreate(Bundle savedInstanceState) {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onLowMemory() {}
    public void onDestroy() {}
}
