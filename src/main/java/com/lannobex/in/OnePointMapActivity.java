/*
 * A base map screen that plots one fixed position. A subclass supplies the label and the marker
 * image through the constructor, and the position through readPoint. onMapReady inflates a custom
 * marker view, fills in its text and background, and turns it into a bitmap with
 * MapsActivity.createDrawableFromView. It then animates the camera to zoom 14 over the point.
 */
package com.lannobex.in;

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
 * Plots one position, read from the preferences by the screen that extends it, as a custom
 * marker with its label and image, and moves the camera to it.
 */
public abstract class OnePointMapActivity extends FragmentActivity implements OnMapReadyCallback {
    private GoogleMap mMap;
    private LatLng point;
    private final String label;
    private final int image;

    /**
     * Android creates activities through a no-argument constructor, so each subclass needs one
     * that calls this with its label and drawable resource id.
     */
    OnePointMapActivity(String label, int image) {
        this.label = label;
        this.image = image;
    }

    /** The position to plot, read when the screen is made. */
    abstract LatLng readPoint();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plotmyloc);
        // The point is read before getMapAsync, so it is already set when onMapReady runs.
        point = readPoint();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The marker view is inflated without a parent only so it can be drawn into a bitmap; it
        // never joins the screen.
        View customMarkerView = mInflater.inflate(R.layout.custom_marker_layout, null);
        ImageView markerImageView = (ImageView) customMarkerView.findViewById(R.id.im);
        TextView markertextView = (TextView) customMarkerView.findViewById(R.id.num_txt);
        markertextView.setText(label);
        markerImageView.setBackgroundResource(image);
        // The icon is a bitmap snapshot of the view, so changing the view afterwards does not
        // alter the marker.
        mMap.addMarker(new MarkerOptions().position(point).title(label)
                .icon(BitmapDescriptorFactory.fromBitmap(MapsActivity.createDrawableFromView(this, customMarkerView))));
        CameraPosition cameraPosition = new CameraPosition.Builder().target(point).zoom(14).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
}
