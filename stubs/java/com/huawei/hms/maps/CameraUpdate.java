// Stand-in for Huawei HMS Map Kit (not served): a plain map that records what the app sets.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

/** A camera change: the position the camera moves to. */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
