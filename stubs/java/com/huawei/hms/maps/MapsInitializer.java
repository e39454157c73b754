// Stand-in for Huawei HMS Map Kit (not served): a plain map that records what the app sets.
package com.huawei.hms.maps;

import android.content.Context;

/** Nothing to initialize: the stand-in map needs no SDK set-up or API key. */
public final class MapsInitializer {
    private MapsInitializer() {}

    public static void initialize(Context context) {}

    public static void setApiKey(String apiKey) {}
}
