// Stand-in for Huawei HMS Map Kit (not served): a plain map that records what the app sets.
package com.huawei.hms.maps.model;

import java.util.Collection;

/** A marker the app added, with the options it was added with. */
public final class Marker {
    private final String id;
    private final MarkerOptions options;
    private final Collection<Marker> shownOn;

    /** shownOn: the map's marker list, which remove() takes this marker out of. */
    public Marker(String id, MarkerOptions options, Collection<Marker> shownOn) {
        this.id = id;
        this.options = options;
        this.shownOn = shownOn;
    }

    public String getId() { return id; }
    public MarkerOptions getOptions() { return options; }

    public void remove() { shownOn.remove(this); }
}
