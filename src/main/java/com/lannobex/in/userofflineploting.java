package com.lannobex.in;

import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;

/**
 * Plots the rep's position of a visit that has no doctor position: the "offlinereplat" and
 * "offlinereplong" values committed in the "offlineplot" preferences, as a custom marker.
 */
public class userofflineploting extends OnePointMapActivity {
    LatLng reppoint;

    public userofflineploting() {
        super("Rep location", R.drawable.waitingdd);
    }

    @Override
    LatLng readPoint() {
        SharedPreferences offlineplot = getApplicationContext().getSharedPreferences("offlineplot", 0);
        String replat = offlineplot.getString("offlinereplat", "0");
        String replong = offlineplot.getString("offlinereplong", "0");
        reppoint = new LatLng(Double.parseDouble(replat.trim()), Double.parseDouble(replong.trim()));
        return reppoint;
    }
}
