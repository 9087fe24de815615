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

    /** Clicks one view of a list row (the adapter's view of that row). */
    private static void rowClick(Activity a, String listId, int row, int viewId) {
        AdapterView<?> list = (AdapterView<?>) (listId.equals("list") ? a.findViewById(android.R.id.list) : Screen.find(a, listId));
        list.getAdapter().getView(row, null, list).findViewById(viewId).performClick();
        Screen.settle();
    }

    /** Picks the pincode of that row of the screen's pincode list and confirms it. */
    private static void pickPin(Activity a, int row) {
        rowClick(a, "list", row, R.id.hospitalname);
        dialogClick(R.id.ok);
    }

    private static void type(Activity a, String idName, String text) {
        ((TextView) Screen.find(a, idName)).setText(text);
    }

    private static String nextScreen(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? "" : i.getComponent().getClassName();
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

    @Test
    public void registrationNeedsEveryFieldThenSavesTheDoctorForTheHospitalPage() {
        doctorregisteraiton a = Screen.start(doctorregisteraiton.class);
        Screen.click(a, "btnenter");
        assertEquals("Please fill all fields...", toast());
        for (String[] f : new String[][] {{"hosname", "Sun Clinic"}, {"docname", "Dr. Mani"}, {"qualification", "MD"},
                {"address", "Lake Road"}, {"registerno", "R-77"}, {"mobileno", "9100000777"}, {"specialist", "Ortho"}}) {
            type(a, f[0], f[1]);
        }
        Screen.click(a, "repday");
        AdapterView<?> days = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        ((CheckBox) days.getAdapter().getView(0, null, days).findViewById(R.id.cbBox)).setChecked(true);
        dialogClick(R.id.ok);
        assertEquals("Monday ", Screen.text(a, "repday"));
        type(a, "reptime", ",10:30");
        Screen.click(a, "btnenter");
        assertEquals(hospitalsecondpage.class.getName(), nextScreen(a));
        assertEquals("R-77", Screen.prefs("docdetails").getString("registerno", ""));
    }

    @Test
    public void hospitalPageEnrolsTheDoctorForApprovalAndOpensTheChemistForm() throws Exception {
        Screen.pref("docdetails", "docname", "Dr. Mani");
        Screen.pref("docdetails", "specialist", "Ortho");
        Screen.pref("docdetails", "hosname", "Sun Clinic");
        Screen.pref("latandlongdetails", "lat", "0.0");
        hospitalsecondpage a = Screen.start(hospitalsecondpage.class);
        assertTrue(Screen.dump(a), Screen.dump(a).contains("625001"));
        Screen.click(a, "send");
        assertEquals("Please select pincode", toast());
        pickPin(a, 0);
        type(a, "practise", "5");
        Screen.click(a, "send");
        dialogClick(R.id.ok);
        assertEquals(addnewchemisttt.class.getName(), nextScreen(a));
        assertEquals("0", value("SELECT status FROM doctor WHERE doctor_name = 'Dr. Mani'"));
        assertEquals("600001", value("SELECT pincode FROM doctor WHERE doctor_name = 'Dr. Mani'"));
        assertEquals("Doctor added successfully", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.heading)).getText().toString());
    }

    @Test
    public void newChemistIsStoredForTheRepAndTheChemistListOpens() throws Exception {
        addnewchemisttt a = Screen.start(addnewchemisttt.class);
        Screen.click(a, "send");
        assertEquals("All fields need to be filled....", toast());
        type(a, "shopname", "Kumar Medicals");
        type(a, "ownername", "Kumar");
        type(a, "mobileno", "9200000999");
        pickPin(a, 1);
        Screen.click(a, "send");
        assertEquals("600002", value("SELECT pincode FROM chemist WHERE chemist_name = 'Kumar Medicals' AND rep_id = 2"));
        assertEquals("Kumar", value("SELECT owner_name FROM chemistinfo"));
        assertEquals(listofchemisttoadd.class.getName(), nextScreen(a));
    }

    @Test
    public void editingADoctorLoadsItsDetailsAndPostsTheEditForApproval() throws Exception {
        Screen.pref("fulldoctordetails", "did", "102");
        Screen.pref("fulldoctordetails", "dname", "Dr. Elango(600002)");
        mapofconformformanager a = Screen.start(mapofconformformanager.class);
        assertEquals("City Hospital", Screen.text(a, "hanme"));
        assertEquals("Mount Road", Screen.text(a, "address"));
        type(a, "address", "Mount Road 5");
        Screen.click(a, "send");
        assertEquals("Please fill all field", toast());
        type(a, "patientspervisit", "20");
        Screen.click(a, "send");
        dialogClick(R.id.ok);
        assertEquals("Mount Road 5", value("SELECT address FROM doctoredit WHERE doctor_id = 102 AND status = '0'"));
        assertEquals("PRESCRIBER", value("SELECT prescriber FROM doctoredit"));
        assertEquals("Mount Road", value("SELECT address FROM doctor WHERE doctor_id = 102"));
    }

    @Test
    public void plottedDoctorsOfTheRepOpenTheirPlaceOnTheMap() {
        Screen.pref("pobrep", "repidpass", "2");
        locationchangedr3 a = Screen.start(locationchangedr3.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("DR:Dr. Devi(600001)"));
        assertTrue(shown, shown.contains("PLOTTED BY Bala Rep"));
        rowClick(a, "list", 1, R.id.imgvCheck);
        assertEquals(Locationmap.class.getName(), nextScreen(a));
        assertEquals("102", Screen.prefs("docid").getString("docautoid", ""));
        Locationmap m = Screen.start(Locationmap.class);
        assertEquals("Dr. Elango", m.docname);
        assertEquals(80.25, m.docposition.longitude, 1e-6);
    }

    @Test
    public void aRepWithoutPlottedDoctorsClosesTheLocationList() throws Exception {
        sql("UPDATE doctor SET latitude = '0'");
        Screen.pref("pobrep", "repidpass", "2");
        locationchangedr3 a = Screen.start(locationchangedr3.class);
        assertEquals("No details has been found...", toast());
        assertTrue(a.isFinishing());
    }
}
