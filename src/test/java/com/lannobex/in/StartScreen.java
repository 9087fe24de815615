package com.lannobex.in;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches one screen against the stand-in server and prints it.
 * -Dscreen=NAME (default splassh), -Dprefs="file/key=value;...", -Dextras="key=value;...".
 * -Dfragment=NAME puts that fragment into content_frame (the screen then defaults to NavigationActivity).
 * Not a test of its own: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void run() throws Exception {
        Screen.begin();
        for (String kv : split(System.getProperty("prefs", ""))) {
            int slash = kv.indexOf('/');
            int eq = kv.indexOf('=');
            Screen.pref(kv.substring(0, slash), kv.substring(slash + 1, eq), kv.substring(eq + 1));
        }
        Intent intent = new Intent();
        for (String kv : split(System.getProperty("extras", ""))) {
            int eq = kv.indexOf('=');
            intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        String fragment = System.getProperty("fragment");
        String name = System.getProperty("screen", fragment == null ? "splassh" : "NavigationActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("com.lannobex.in." + name);
        Activity a = Screen.start(cls, intent);
        if (fragment != null) {
            Fragment f = (Fragment) Class.forName("com.lannobex.in." + fragment).getDeclaredConstructor().newInstance();
            ((FragmentActivity) a).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, f).commit();
            Screen.settle();
        }
        System.out.println(Screen.dump(a));
    }

    private static String[] split(String s) {
        return s.isEmpty() ? new String[0] : s.split(";");
    }
}
