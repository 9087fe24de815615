package com.lannobex.in;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: a screen launched as the start command does, filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Screen.begin();
    }

    @Test
    public void managerListShowsTheRepsOfTheLoggedInManager() {
        Screen.pref("logcheck", "storeid", "1");
        String shown = Screen.dump(Screen.start(managerlistview.class));
        assertTrue(shown, shown.contains("Bala Rep"));
        assertTrue(shown, shown.contains("Chitra Rep"));
    }
}
