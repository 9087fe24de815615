package com.lannobex.in;

import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;

/**
 * Plots one doctor position, the "lat,long" string that the list screens commit under
 * "plotdoclatlong" in the "plotdoc" preferences, as a custom marker.
 */
public class mapforplotteddoctor extends OnePointMapActivity {
    LatLng doctorpoint;

    public mapforplotteddoctor() {
        super("Doctor address", R.drawable.mappink);
    }

    @Override
    LatLng readPoint() {
        SharedPreferences plotdoc = getApplicationContext().getSharedPreferences("plotdoc", 0);
        String[] latlong = plotdoc.getString("plotdoclatlong", "0,0").split(",");
        doctorpoint = new LatLng(Double.parseDouble(latlong[0].trim()), Double.parseDouble(latlong[1].trim()));
        return doctorpoint;
    }
}
