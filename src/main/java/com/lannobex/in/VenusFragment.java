/*
 * Inflates the secont layout without attaching it to the container and returns it as this
 * fragment's whole view.
 */
package com.lannobex.in;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class VenusFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.secont, null);

        return v;
    }
}
