package com.lannobex.in;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Gives the device's last known location from one provider ("network", "gps").
 */
public class MyLocation {
	private final LocationManager locationManager;

	public MyLocation(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * The last fix of the provider, or null when the provider is off or has no fix yet (or the
	 * location permission is missing).
	 */
	public Location getLocation(String provider) {
		try {
			if (locationManager.isProviderEnabled(provider)) {
				return locationManager.getLastKnownLocation(provider);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return null;
	}
}
