// Stand-in for the Google Maps SDK (not served): a plain map that records what the app sets.
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A circle the app added, with the options it was added with. */
public final class Circle {
    private final CircleOptions options;
    private final Collection<Circle> shownOn;

    /** shownOn: the map's circle list, which remove() takes this circle out of. */
    public Circle(CircleOptions options, Collection<Circle> shownOn) {
        this.options = options;
        this.shownOn = shownOn;
    }

    /**
     * The SDK's Circle has no getOptions; it has getRadius, getCenter and the like.
     */
    public CircleOptions getOptions() { return options; }

    public void remove() { shownOn.remove(this); }
}
