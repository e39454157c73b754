// Stand-in for Huawei HMS Location Kit (not served): fused location backed by Android's LocationManager.
package com.huawei.hms.location;

/** What updates the app wants: priority (high accuracy = GPS, else network) and how many fixes. */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = 102; // balanced power/accuracy
    private int numUpdates = Integer.MAX_VALUE;

    public int getPriority() { return priority; }
    /**
     * The setters return void here, while HMS's LocationRequest setters return the request so
     * calls can be chained.
     */
    public void setPriority(int priority) { this.priority = priority; }

    public int getNumUpdates() { return numUpdates; }
    /** After this many fixes the updates stop. */
    public void setNumUpdates(int numUpdates) { this.numUpdates = numUpdates; }
}
