/*
 * A fragment that only shows the third layout. It inflates without a parent, so the layout
 * parameters on that layout's root are not applied against the container.
 */
package com.lannobex.in;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class EarthFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.third, null);

        return v;
    }
}
