package com.lannobex.in;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;

/**
 * The location service the login and the main menu start: on each start it takes the device's
 * last known place (network first, then GPS) and keeps running.
 */
public class updateplaceservice extends Service {
    MyLocation appLocationService;
    Location place;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        appLocationService = new MyLocation(getApplicationContext());
        place = appLocationService.getLocation(LocationManager.NETWORK_PROVIDER);
        if (place == null) {
            place = appLocationService.getLocation(LocationManager.GPS_PROVIDER);
        }
        if (place != null) {
            Log.d("updateplaceservice", place.getLatitude() + "," + place.getLongitude());
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
