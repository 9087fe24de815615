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
 * Plots one doctor position, the "lat,long" string that the list screens commit under
 * "plotdoclatlong" in the "plotdoc" preferences, as a custom marker.
 */
public class mapforplotteddoctor extends FragmentActivity implements OnMapReadyCallback {
    private GoogleMap mMap;
    LatLng doctorpoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plotmyloc);
        SharedPreferences plotdoc = getApplicationContext().getSharedPreferences("plotdoc", 0);
        String[] latlong = plotdoc.getString("plotdoclatlong", "0,0").split(",");
        doctorpoint = new LatLng(Double.parseDouble(latlong[0].trim()), Double.parseDouble(latlong[1].trim()));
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
        markertextView.setText("Doctor address");
        markerImageView.setBackgroundResource(R.drawable.mappink);
        mMap.addMarker(new MarkerOptions().position(doctorpoint).title("Doctor address")
                .icon(BitmapDescriptorFactory.fromBitmap(MapsActivity.createDrawableFromView(this, customMarkerView))));
        CameraPosition cameraPosition = new CameraPosition.Builder().target(doctorpoint).zoom(14).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
}
