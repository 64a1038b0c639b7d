/*
 * Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient). The served SDK
 * (com.amap.api:location 4.1.0) loads under Robolectric but never reports: its locating service
 * does not run there and its servers can't be reached. This one takes Android's last known position
 * (no GPS in battery-saving mode) and Geocoder's city for it, and reports once per start on the main
 * thread; without a position, permission or city it reports a failure (error code not 0).
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption locationOption) {
        option = locationOption;
    }

    public void setLocationListener(AMapLocationListener locationListener) {
        listener = locationListener;
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                started = false;
                listener.onLocationChanged(locate());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                if (option.batterySaving() && LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_NO_PERMISSION);
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_NO_POSITION);
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return new AMapLocation(AMapLocation.ERROR_NO_CITY);
            }
            Address address = addresses.get(0);
            return new AMapLocation(best, address.getLocality() != null ? address.getLocality() : address.getAdminArea());
        } catch (IOException e) {
            return new AMapLocation(AMapLocation.ERROR_NO_CITY);
        }
    }
}
