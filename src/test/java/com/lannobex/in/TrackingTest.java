package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The tracking part: map screens, tracking and the report screens several parts open. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Before
    public void setUp() throws Exception {
        Screen.begin();
    }

    @Test
    public void mapScreensKeepThePositionsTheirCallersCommitted() {
        Screen.pref("plotdoc", "plotdoclatlong", "13.08,80.27");
        assertEquals(new LatLng(13.08, 80.27), Screen.start(mapforplotteddoctor.class).doctorpoint);

        Screen.pref("offlineplot", "offlinereplat", "12.97");
        Screen.pref("offlineplot", "offlinereplong", "77.59");
        assertEquals(new LatLng(12.97, 77.59), Screen.start(userofflineploting.class).reppoint);

        Screen.pref("dcreplatlong", "doclat", "13.0");
        Screen.pref("dcreplatlong", "doclong", "80.2");
        visitplotting v = Screen.start(visitplotting.class);
        assertTrue(v.getSupportFragmentManager().findFragmentById(R.id.map) != null);
    }
}
