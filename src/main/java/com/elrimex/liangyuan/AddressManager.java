/*
 * Gets one low-power location fix from the AMap location client and reports it to an
 * AddressListener. It also saves the resulting city in the stored Settings record. Callers
 * construct it with a listener and then call startLocation. Each callback passes through onResult,
 * which notifies the listener, writes the city through App.realm and stops the client.
 */
package com.elrimex.liangyuan;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.elrimex.liangyuan.bean.Settings;

public class AddressManager {
    private AMapLocationClient locationClient;
    private AddressListener addressListener;

    public AddressManager(Context context, AddressListener addressListener) {
        this.addressListener = addressListener;
        locationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // One-shot mode: the client delivers a single result per startLocation call instead of
        // repeating, so every call to startLocation yields at most one onResult.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        AMapLocationListener locationListener = aMapLocation -> onResult(aMapLocation);
        locationClient.setLocationListener(locationListener);
    }

    public void startLocation() {
        locationClient.startLocation();
    }

    private void onResult(AMapLocation aMapLocation) {
        // With no listener, the city is neither reported nor saved, but the client is still
        // stopped below.
        if (addressListener != null) {
            String city;
            // Error code 0 is AMap's success value; a null location or any other code takes the
            // failure branch.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                addressListener.onSuccess(aMapLocation);
                city = aMapLocation.getCity();
            } else {
                addressListener.onFailure("地理位置获取失败");
                // Fall back to a default city when locating fails
                city = "杭州市";
            }
            // This runs synchronously on the shared Realm opened in App.onCreate. Realm instances
            // are bound to the thread that opened them, so this expects the callback on that
            // thread and a Settings row to exist already.
            App.realm.executeTransaction(realm -> {
                Settings settings = realm.where(Settings.class).findFirst();
                settings.setCurrentCity(city);
            });
        }
        locationClient.stopLocation();
    }

    public interface AddressListener {

        void onSuccess(AMapLocation aMapLocation);

        void onFailure(String msg);

    }
}
