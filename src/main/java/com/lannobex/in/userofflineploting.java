package com.lannobex.in;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Plots the rep's position of a visit that has no doctor position: the "offlinereplat" and
 * "offlinereplong" values committed in the "offlineplot" preferences, as a custom marker.
 */
public class userofflineploting extends FragmentActivity implements OnMapReadyCallback {
    private GoogleMap mMap;
    LatLng reppoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plotmyloc);
        SharedPreferences offlineplot = getApplicationContext().getSharedPreferences("offlineplot", 0);
        String replat = offlineplot.getString("offlinereplat", "0");
        String replong = offlineplot.getString("offlinereplong", "0");
        reppoint = new LatLng(Double.parseDouble(replat.trim()), Double.parseDouble(replong.trim()));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customMarkerView = mInflater.inflate(R.layout.custom_marker_layout, null);
        ImageView markerImageView = (ImageView) customMarkerView.findViewById(R.id.im);
        TextView markertextView = (TextView) customMarkerView.findViewById(R.id.num_txt);
        markertextView.setText("Rep location");
        markerImageView.setBackgroundResource(R.drawable.waitingdd);
        mMap.addMarker(new MarkerOptions().position(reppoint).title("Rep location")
                .icon(BitmapDescriptorFactory.fromBitmap(MapsActivity.createDrawableFromView(this, customMarkerView))));
        CameraPosition cameraPosition = new CameraPosition.Builder().target(reppoint).zoom(14).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
}
