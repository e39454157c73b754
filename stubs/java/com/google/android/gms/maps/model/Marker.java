// Stand-in for the Google Maps SDK (not served): a plain map that records what the app sets.
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A marker the app added, with the options it was added with. */
public final class Marker {
    private final MarkerOptions options;
    private final Collection<Marker> shownOn;

    /** shownOn: the map's marker list, which remove() takes this marker out of. */
    public Marker(MarkerOptions options, Collection<Marker> shownOn) {
        this.options = options;
        this.shownOn = shownOn;
    }

    /**
     * The SDK's Marker has no getOptions; it has getPosition and the like.
     */
    public MarkerOptions getOptions() { return options; }

    public void remove() { shownOn.remove(this); }
}
