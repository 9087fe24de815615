/*
 * Robolectric tests for the app's entry flow: the typed-number login on splassh and the device-id
 * login on splashscreenforparents. They also cover NavigationActivity's drawer menu and dashboard
 * fragments, logout, the rep dashboard, switching to a rep and the call planner calendar. Each
 * test seeds preference files such as logcheck and loginstatus as a prior login would, then drives
 * screens through Screen. It checks toasts, saved preferences, local SQLite rows, the server's
 * store, StubServer.CALLED and the next started activity. The helpers typeAndLogin, menu and shown
 * wrap the login wait, drawer taps and the lookup of the current fragment.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubs.server.StubServer;

/** The part "start": the logins, the main menu with its buttons and fragments, switch to rep, the call planner calendar. */
@RunWith(RobolectricTestRunner.class)
public class StartPartTest {

    @Before
    public void setUp() throws Exception {
        // Several tests drop server tables; the reset in begin restores the seed before the next
        // test.
        Screen.begin();
    }

    /**
     * Types the number and presses fab, then waits until a new toast appears, an activity is
     * started, or 10 seconds pass. The toast count is read before the click, so an older toast
     * cannot end the wait early.
     */
    private static splassh typeAndLogin(String number) {
        splassh a = Screen.start(splassh.class);
        ((EditText) Screen.find(a, "number")).setText(number);
        int toasts = ShadowToast.shownToastCount();
        Screen.click(a, "fab");
        // the login sends through a queue of its own, which Screen does not watch: wait for its answer
        long end = System.currentTimeMillis() + 10_000;
        // Each pass calls settle, which can itself run for up to 10 s, so the outer deadline is
        // only checked between settles.
        while (ShadowToast.shownToastCount() == toasts && shadowOf(a).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end) {
            Screen.settle();
        }
        return a;
    }

    /** Clicks a menu entry as a tap on it in the drawer would. */
    private static void menu(NavigationActivity a, int group, int child) {
        // The group is expanded first because a child has a flat list position only while its
        // group is open. For example, with group 0 expanded, child 5 sits at flat position 6, one
        // past the header. performItemClick with a null view goes through the list's click
        // listener as a tap would.
        ExpandableListView lv = (ExpandableListView) Screen.find(a, "lvExp");
        lv.expandGroup(group);
        int flat = lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        lv.performItemClick(null, flat, 0);
        Screen.settle();
    }

    /** The drawer menu's headings, in order. */
    private static String menu(NavigationActivity a) {
        // Joins the group objects with ", " so tests can check their order with startsWith, e.g.
        // "APPROVAL, VISIT LIST,".
        android.widget.ExpandableListAdapter ad = ((ExpandableListView) Screen.find(a, "lvExp")).getExpandableListAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < ad.getGroupCount(); i++) b.append(i == 0 ? "" : ", ").append(ad.getGroup(i));
        return b.toString();
    }

    private static Fragment shown(NavigationActivity a) {
        // The dashboard fragments replace one another in content_frame, so the fragment found
        // there is the one currently shown.
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void aTypedNumberLogsInAndTheMainMenuOpens() {
        splassh login = typeAndLogin("9000000001");
        // StubServer.CALLED must contain enterscreenew, showing that the typed number reached the
        // server.
        assertTrue(StubServer.CALLED.contains("enterscreenew"));
        assertEquals(NavigationActivity.class.getName(), Screen.nextStarted(login).getComponent().getClassName());
        // A successful login also starts updateplaceservice, read from the application's list of
        // started services.
        assertEquals(updateplaceservice.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // The login saves storeid 1 and the name in logcheck, and logstatus 1 in loginstatus;
        // aKeptLoginGoesStraightToTheMainMenu shows that this logstatus skips the login.
        assertEquals("1", Screen.prefs("logcheck").getString("storeid", null));
        assertEquals("Arun Manager", Screen.prefs("logcheck").getString("repnamenow", null));
        assertEquals("1", Screen.prefs("loginstatus").getString("logstatus", null));
        assertTrue(login.isFinishing());

        NavigationActivity main = Screen.start(NavigationActivity.class);
        // The drawer header shows the stored name in upper case.
        assertEquals("ARUN MANAGER", Screen.text(main, "repname"));
        String menu = menu(main);
        assertTrue(menu, menu.contains("APPROVAL"));
        assertTrue(menu, menu.contains("LOGOUT APP"));
    }

    @Test
    public void theLoginTellsOfAnEmptyNumberAnUnknownNumberARepAndAFailedRequest() throws Exception {
        // A single space counts as an empty number: the toast appears and enterscreenew is never
        // called.
        splassh a = typeAndLogin(" ");
        assertEquals("PLEASE ENTER MOBILE NUMBER", Screen.toast());
        assertFalse(StubServer.CALLED.contains("enterscreenew"));

        a = typeAndLogin("9999999999");
        assertEquals("INVALID MOBILE NUMBER", Screen.toast());
        assertNull(Screen.nextStarted(a));

        // A number the server marks as a rep stays on the login screen, and a fresh start of
        // splassh afterwards also starts nothing.
        a = typeAndLogin("9000000002");
        assertEquals("PLEASE INSTALL REP APP", Screen.toast());
        assertNull(Screen.nextStarted(a));
        assertNull(Screen.nextStarted(Screen.start(splassh.class)));

        // With the rep table gone the login request fails; the screen reports offline mode and
        // finishes anyway.
        StubServer.db().update("DROP TABLE rep");
        a = typeAndLogin("9000000001");
        assertEquals("Connection problem now your switched to offline mode...", Screen.toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aKeptLoginGoesStraightToTheMainMenu() {
        Screen.pref("loginstatus", "logstatus", "1");
        splassh a = Screen.start(splassh.class);
        assertEquals(NavigationActivity.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertFalse(StubServer.CALLED.contains("enterscreenew"));
    }

    @Test
    public void theDeviceIdLogsInOnTheParentsSplash() {
        // The parents' splash logs in with the device id from TelephonyManager rather than a typed
        // number; the shadow lets the test set that id.
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("350000000000001");
        splashscreenforparents a = Screen.start(splashscreenforparents.class);
        assertEquals(NavigationActivity.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("1", Screen.prefs("logcheck").getString("storeid", null));
        assertEquals("350000000000001", Screen.prefs("logcheck").getString("imei", null));

        // The other two ids fail in different ways: one shows ACCESS DENIED on the screen, while
        // "111" ends in a toast and a finished activity.
        shadowOf(tm).setDeviceId("350000000000002");
        a = Screen.start(splashscreenforparents.class);
        assertTrue(Screen.dump(a), Screen.dump(a).contains("ACCESS DENIED"));

        shadowOf(tm).setDeviceId("111");
        a = Screen.start(splashscreenforparents.class);
        assertEquals("Access denied...", Screen.toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void theMenuFollowsTheStoreIdAndItsEntriesOpenTheirScreens() {
        // The drawer groups depend on logcheck/storeid: with 1 the menu starts with APPROVAL, and
        // with 5 it starts with CALL PLANNER.
        Screen.pref("logcheck", "storeid", "1");
        NavigationActivity a = Screen.start(NavigationActivity.class);
        assertTrue(menu(a), menu(a).startsWith("APPROVAL, VISIT LIST,"));
        // The group and child numbers are positions in the menu as built for this storeid; the
        // trailing comment names the entry they point to.
        menu(a, 0, 5); // APPROVAL / VIEW FULL LEAVE
        assertEquals(viewoverallrepleavesss.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        menu(a, 7, 0); // OVER ALL DOWNLOAD / CLICK HERE TO DOWNLOAD VISIT
        assertEquals(managerlistview.class.getName(), Screen.nextStarted(a).getComponent().getClassName());

        Screen.pref("logcheck", "storeid", "5");
        a = Screen.start(NavigationActivity.class);
        assertTrue(menu(a), menu(a).startsWith("CALL PLANNER, APPROVAL,"));
        menu(a, 0, 1); // CALL PLANNER / DAILY WORK REPORT
        assertEquals(callplannercalendarpage.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        menu(a, 0, 0); // TOUR PLAN, open
        assertEquals(monthlytourplanformanager.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        // With managertourplanopen set to 1 in logcheck2, the same entry shows TOUR PLAN CLOSED
        // and starts nothing. The intent from the earlier tap was already taken off the list, so
        // the null is due to this tap alone.
        Screen.pref("logcheck2", "managertourplanopen", "1");
        menu(a, 0, 0); // TOUR PLAN, closed
        assertEquals("TOUR PLAN CLOSED", Screen.toast());
        assertNull(Screen.nextStarted(a));
    }

    @Test
    public void aPickedDateIsKeptAndOpensItsScreen() {
        Screen.pref("logcheck", "storeid", "1");
        NavigationActivity a = Screen.start(NavigationActivity.class);
        // This entry opens a DatePickerDialog; because months count from 0, (2026, 11, 5) is saved
        // as "2026-12-05" under datetodata/tata.
        menu(a, 1, 2); // VISIT LIST / DAYWISE DR VISIT LIST
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(2026, 11, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        assertEquals("2026-12-05", Screen.prefs("datetodata").getString("tata", null));
        assertEquals(sectionMainActivity2.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void theButtonsSwapTheDashboardAndTheManagersAreKept() {
        Screen.pref("logcheck", "storeid", "1");
        NavigationActivity a = Screen.start(NavigationActivity.class);
        // With storeid 1 the first fragment is managerlistdashclass. Each button replaces the
        // fragment in content_frame, and chemistview brings the first one back.
        assertTrue(shown(a) instanceof managerlistdashclass);
        Screen.click(a, "chemistview1");
        assertTrue(shown(a) instanceof misdoctorrep);
        Screen.click(a, "chemistview2");
        assertTrue(shown(a) instanceof yearofworkingpercentage);
        Screen.click(a, "bpodrcoverage");
        assertTrue(shown(a) instanceof managerdrcoverage);
        Screen.click(a, "bpmtodayplan");
        assertTrue(shown(a) instanceof bpmtodayplan);
        Screen.click(a, "chemistview");
        assertTrue(shown(a) instanceof managerlistdashclass);
        // The right menu button toggles the button rows: l1 is checked after the first click and
        // l2 after the second.
        Screen.click(a, "title_bar_right_menu"); // hides the button rows, and shows them again
        assertEquals(View.GONE, Screen.find(a, "l1").getVisibility());
        Screen.click(a, "title_bar_right_menu");
        assertEquals(View.VISIBLE, Screen.find(a, "l2").getVisibility());

        // Opening the menu also calls displayoverallheads and stores the managers locally; the
        // first row is expected to be Arun Manager with id "1".
        assertTrue(StubServer.CALLED.contains("displayoverallheads"));
        try (Cursor c = new managersynclocalsqlite(a).getReadableDatabase()
                .rawQuery("SELECT managername, managerid FROM managersynclitetable", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Arun Manager", c.getString(0));
            assertEquals("1", c.getString(1));
        }
    }

    @Test
    public void theManagerListFetchTellsOfAFailedRequest() throws Exception {
        // With rep dropped the manager fetch fails, yet the activity stays open and
        // managersynclocalsqlite.getIds returns 0.
        StubServer.db().update("DROP TABLE rep");
        NavigationActivity a = Screen.start(NavigationActivity.class);
        assertTrue(StubServer.CALLED.contains("displayoverallheads"));
        assertFalse(a.isFinishing());
        assertEquals(0, new managersynclocalsqlite(a).getIds());
    }

    @Test
    public void logoutClearsTheLoginAndTheNextStartShowsTheLogin() {
        Screen.pref("loginstatus", "logstatus", "1");
        Screen.pref("logcheck", "storeid", "1");
        NavigationActivity a = Screen.start(NavigationActivity.class);
        // LOGOUT APP ends with System.exit(0). A SecurityManager whose checkExit throws turns that
        // exit into an exception the test can catch, and the empty checkPermission lets every
        // other check pass. The previous manager is put back in finally so it does not outlive the
        // test.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            menu(a, 9, 0); // LOGOUT APP
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(a.isFinishing());
        // Logout removes logstatus, so a fresh splassh starts nothing and shows the number field.
        assertNull(Screen.prefs("loginstatus").getString("logstatus", null));
        splassh login = Screen.start(splassh.class);
        assertNull(Screen.nextStarted(login));
        assertTrue(Screen.dump(login).contains("#number"));
    }

    @Test
    public void theRepDashboardShowsTodaysCountsAndKeepsTheTypeOfWork() throws Exception {
        // Two workplan rows for rep 2 dated today, one with attendancestatus '1' and one with '0',
        // should give a total of 2, visited 1 and pending 1.
        String today = LocalDate.now().toString();
        StubServer.db().update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, attendancestatus) VALUES (?, 'D', 101, 2, '1'), (?, 'D', 102, 2, '0')",
                today, today);
        Screen.pref("logcheck", "storeid", "2");
        Screen.pref("logcheck", "id", "2");
        NavigationActivity a = Screen.start(NavigationActivity.class);
        // MercuryFragment is not the default fragment, so the test puts it in content_frame with
        // commitNow and then settles so its dashboardforrep request finishes.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new MercuryFragment()).commitNow();
        Screen.settle();
        assertTrue(StubServer.CALLED.contains("dashboardforrep"));
        assertEquals("2", Screen.text(a, "totalcount"));
        assertEquals("1", Screen.text(a, "visitedcount"));
        assertEquals("1", Screen.text(a, "pendingcount"));

        // The fragment also shows a type-of-work dialog; clicking local posts the choice, and the
        // server saves leave_type 'local' for rep 2 and today.
        Dialog work = ShadowDialog.getLatestDialog();
        assertEquals("Choose your type of work today?", ((TextView) work.findViewById(R.id.title)).getText().toString());
        work.findViewById(R.id.local).performClick();
        Screen.settle();
        assertEquals("Submitted successfully.....", Screen.toast());
        assertEquals("local", StubServer.db().value("SELECT leave_type FROM leave_apply WHERE rep_id = 2 AND leave_date = ?", today));

        // The click saves docappoid and starts managerappdoctorlistt; that same intent is passed
        // to start, so the list opens with what the dashboard sent and shows both doctors.
        Screen.click(a, "appdoctorcount");
        assertEquals("1", Screen.prefs("docappo").getString("docappoid", null));
        Intent i = Screen.nextStarted(a);
        assertEquals(managerappdoctorlistt.class.getName(), i.getComponent().getClassName());
        String shown = Screen.dump(Screen.start(managerappdoctorlistt.class, i));
        assertTrue(shown, shown.contains("Dr. Devi(600001") && shown.contains("Dr. Elango(600002"));
    }

    @Test
    public void theRepDashboardTellsOfAFailedRequest() throws Exception {
        // Dropping leave_apply makes the dashboard request fail: the fragment shows a toast and
        // leaves totalcount at "0".
        StubServer.db().update("DROP TABLE leave_apply");
        Screen.pref("logcheck", "storeid", "1");
        Screen.pref("logcheck", "id", "1");
        NavigationActivity a = Screen.start(NavigationActivity.class);
        a.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new MercuryFragment()).commitNow();
        Screen.settle();
        assertEquals("No data available...", Screen.toast());
        assertEquals("0", Screen.text(a, "totalcount"));
    }

    @Test
    public void theMainMenuAsksForTheLocationServiceWhenItIsOff() {
        // With both the GPS and network providers off, the menu shows a LOCATION SERVICE dialog.
        // Several dialogs may be shown, so the loop picks this one by its heading. Its close
        // button opens the location settings and finishes the activity.
        android.location.LocationManager lm = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        NavigationActivity a = Screen.start(NavigationActivity.class);
        Dialog d = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView heading = shown.findViewById(R.id.heading);
            if (heading != null && heading.getText().toString().equals("LOCATION SERVICE")) d = shown;
        }
        assertTrue(d != null && d.isShowing());
        d.findViewById(R.id.close).performClick();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, Screen.nextStarted(a).getAction());
        assertTrue(a.isFinishing());
    }

    @Test
    public void switchToRepListsFiltersAndSwitches() throws Exception {
        Screen.pref("logcheck", "storeid", "1");
        switchtorep a = Screen.start(switchtorep.class);
        // Under storeid 1 the list holds two reps. Both "Chitra Rep " with a trailing space and
        // "chit" leave one row, so the filter allows the extra space and ignores case.
        ListView lv = a.getListView();
        assertEquals(2, lv.getAdapter().getCount());
        ((EditText) Screen.find(a, "EditText01")).setText("Chitra Rep ");
        assertEquals(1, lv.getAdapter().getCount());
        ((EditText) Screen.find(a, "EditText01")).setText("chit");
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("Chitra Rep", ((TextView) row.findViewById(R.id.hospitalname)).getText().toString());
        // Tapping oldlocation asks for confirmation; ok sends the switch, and the server saves 3
        // as switchedrep on the storeid 1 row before the screen finishes.
        row.findViewById(R.id.oldlocation).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Want to work call has Chitra Rep", ((TextView) d.findViewById(R.id.title)).getText().toString());
        ((Button) d.findViewById(R.id.ok)).performClick();
        Screen.settle();
        assertEquals("Working mode has been changed....", Screen.toast());
        assertEquals("3", StubServer.db().value("SELECT switchedrep FROM rep WHERE storeid = '1'"));
        assertTrue(a.isFinishing());

        // Under storeid 2 there is nothing to switch to, so the screen shows a toast and finishes
        // at once.
        Screen.pref("logcheck", "storeid", "2");
        a = Screen.start(switchtorep.class);
        assertEquals("No details has been found...", Screen.toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void theCallPlannerCalendarKeepsThePickedDateAndOpensTheSchedule() {
        callplannercalendarpage a = Screen.start(callplannercalendarpage.class);
        Screen.click(a, "dateselect");
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so (2026, 0, 9) becomes "2026-01-09", saved in both
        // callplannerdate/date and repidtopass/date before viewschedulle starts.
        d.updateDate(2026, 0, 9);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        assertEquals("2026-01-09", Screen.prefs("callplannerdate").getString("date", null));
        assertEquals("2026-01-09", Screen.prefs("repidtopass").getString("date", null));
        assertEquals(viewschedulle.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
    }
}
