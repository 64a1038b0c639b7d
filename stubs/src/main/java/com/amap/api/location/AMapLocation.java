/*
 * Stand-in for AMap's location result (com.amap.api.location.AMapLocation): a position with its
 * city, or a failure with a non-zero error code.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int ERROR_NO_PERMISSION = 1;
    public static final int ERROR_NO_POSITION = 2;
    public static final int ERROR_NO_CITY = 3;
    private final int errorCode;
    private final String city;

    AMapLocation(Location fix, String city) {
        super(fix);
        this.errorCode = 0;
        this.city = city;
    }

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
        this.city = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }
}
