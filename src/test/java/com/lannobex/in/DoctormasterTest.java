package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Part doctormaster: doctor, chemist and hospital records and their approval. */
@RunWith(RobolectricTestRunner.class)
public class DoctormasterTest {

    @Before
    public void setUp() throws Exception {
        Screen.begin();
        Screen.pref("logcheck", "storeid", "1");
        Screen.pref("logcheck", "id", "2");
    }

    private static void sql(String s, Object... args) throws Exception {
        StubServer.db().update(s, args);
    }

    private static String value(String s, Object... args) throws Exception {
        return StubServer.db().value(s, args);
    }

    /** Text of the latest toast, custom toast views included. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        if (t.getView() != null) return ((TextView) t.getView().findViewById(R.id.textView1)).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Ticks the checkbox of one row of the list (its adapter's view of that row). */
    private static void tick(Activity a, String listId, int row, String boxId) {
        AdapterView<?> list = (AdapterView<?>) Screen.find(a, listId);
        View v = list.getAdapter().getView(row, null, list);
        ((CheckBox) v.findViewById(a.getResources().getIdentifier(boxId, "id", a.getPackageName()))).setChecked(true);
    }

    /** Clicks a view of the latest dialog, then waits for the answers. */
    private static void dialogClick(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        Screen.settle();
    }

    private static Activity next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : null;
    }

    @Test
    public void newDoctorsWaitForApprovalUntilApproved() throws Exception {
        sql("INSERT INTO doctor (doctor_id, doctor_name, speciality, qualification, pincode, address, rep_id, hospital, status)"
                + " VALUES (150, 'Dr. Kavi', 'ENT', 'MS', '600002', 'Beach Road', 2, 'Kavi Clinic', '0')");
        approvalindividualviewdoctorforreps a = Screen.start(approvalindividualviewdoctorforreps.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr:Dr. Kavi(600002)"));
        assertTrue(shown, shown.contains("Kavi Clinic"));
        tick(a, "lvMain", 0, "cbBox");
        Screen.click(a, "done");
        dialogClick(R.id.ok);
        assertEquals("1", value("SELECT status FROM doctor WHERE doctor_id = 150"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void doctorEditsWaitForApprovalAndApplyOnApproval() throws Exception {
        sql("INSERT INTO doctoredit (doctor_id, doctor_name, hospital, address, speciality, qualification, patientpervisit,"
                + " prescriber, repday, reptime, mobile, pin_id, pincode) VALUES (101, 'Dr. Devi R', 'Devi Care', 'Anna Salai 2',"
                + " 'Cardiology', 'DM', '20', 'Male', 'Mon', '10:00', '9100000999', '0', '0')");
        dreditapprovall a = Screen.start(dreditapprovall.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr. Devi R(600001)"));
        assertTrue(shown, shown.contains("Devi Care"));
        tick(a, "lvMain", 0, "cbBox");
        Screen.click(a, "done");
        dialogClick(R.id.ok);
        assertEquals("Devi Care", value("SELECT hospital FROM doctor WHERE doctor_id = 101"));
        assertEquals("1", value("SELECT status FROM doctoredit"));
        assertEquals("Doctor approved for edit successfully...", toast());
    }
}
