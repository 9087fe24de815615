/*
 * Turns a Google Directions JSON answer into plain point lists for drawing. parse walks routes,
 * then legs, then steps, and decodes each step's encoded polyline with decodePoly. Every point
 * goes into one flat list per route as a map of "lat" and "lng" strings, so leg and step
 * boundaries are lost.
 */
package com.lannobex.in;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.maps.model.LatLng;

/**
 * Reads a Google Directions answer: one list per route of the points of its steps' polylines,
 * each point a map with "lat" and "lng".
 */
public class DirectionsJSONParser {

	public List<List<HashMap<String, String>>> parse(JSONObject jObject) {
		List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
		try {
			// A missing key or wrong type stops the whole walk. Routes already finished are still
			// returned, the route being built is dropped, and an answer with no "routes" gives an
			// empty list.
			JSONArray jRoutes = jObject.getJSONArray("routes");
			for (int i = 0; i < jRoutes.length(); i++) {
				JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
				List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();
				for (int j = 0; j < jLegs.length(); j++) {
					JSONArray jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");
					for (int k = 0; k < jSteps.length(); k++) {
						String polyline = ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).getString("points");
						for (LatLng p : decodePoly(polyline)) {
							HashMap<String, String> hm = new HashMap<String, String>();
							hm.put("lat", Double.toString(p.latitude));
							hm.put("lng", Double.toString(p.longitude));
							path.add(hm);
						}
					}
				}
				routes.add(path);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return routes;
	}

	// Decodes an encoded polyline (Google's polyline algorithm)
	private List<LatLng> decodePoly(String encoded) {
		List<LatLng> poly = new ArrayList<LatLng>();
		int index = 0, len = encoded.length();
		int lat = 0, lng = 0;
		while (index < len) {
			int b, shift = 0, result = 0;
			do {
				// Each character minus 63 carries 5 value bits, and bit 0x20 set means more chunks
				// follow; for example '?' (63) yields 0 with no continuation.
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The lowest bit is the sign, so result 2 gives +1 and result 3 gives ~1 = -2. The
			// decoded value is a delta added to the running latitude, so each point is relative to
			// the one before.
			lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			shift = 0;
			result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			// Coordinates are accumulated as integers in units of 1e-5 degrees, so 3812345 becomes
			// 38.12345.
			poly.add(new LatLng(lat / 1E5, lng / 1E5));
		}
		return poly;
	}
}
