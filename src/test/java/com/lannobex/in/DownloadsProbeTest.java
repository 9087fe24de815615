package com.lannobex.in;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadsProbeTest {
    @Before
    public void setUp() throws Exception {
        Screen.begin();
        Screen.pref("logcheck", "storeid", "1");
        Screen.pref("logcheck", "id", "1");
        Screen.pref("pobrep", "repidpass", "2");
        Screen.pref("reppiff", "reppif", "2");
        Screen.pref("produudoc", "produudoctor", "2");
        Screen.pref("produudoc", "dateec", DownloadsTest.MONTH.substring(0, 7));
        DownloadsTest.visit(101, 2, DownloadsTest.MONTH + "03", "1");
        DownloadsTest.visit(102, 2, DownloadsTest.MONTH + "04", "0");
        StubServer.db().update("INSERT INTO pob (rep_id, dc, dc_id, stockist_id, product_id, qty, pob_value, pob_date) VALUES (2, 'D', 101, 301, 401, '2', '91', ?)", DownloadsTest.MONTH + "03");
    }

    @Test
    public void probe() throws Exception {
        String[] names = System.getProperty("probe", "").split(",");
        for (String n : names) {
            if (n.isEmpty()) continue;
            try {
                android.app.Activity a = Screen.start((Class<android.app.Activity>) Class.forName("com.lannobex.in." + n));
                long e = System.currentTimeMillis() + 1500; DownloadsTest.waitFor(() -> System.currentTimeMillis() > e);
                System.out.println(Screen.dump(a));
            } catch (Throwable t) {
                System.out.println("FAIL " + n + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
