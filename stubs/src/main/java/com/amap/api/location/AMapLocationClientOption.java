/*
 * Stand-in for AMap's location options (com.amap.api.location.AMapLocationClientOption): the mode
 * and the one-fix flag the app sets (the stand-in client always reports once per start).
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        /** Locates without GPS. */
        Battery_Saving
    }

    private AMapLocationMode mode;
    private boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        mode = locationMode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    boolean batterySaving() {
        return mode == AMapLocationMode.Battery_Saving;
    }
}
