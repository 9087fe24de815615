/*
 * Robolectric tests that drive the doctor, chemist and hospital screens through the Screen helper.
 * Each test first seeds rows with Screen.update and shared preferences with Screen.pref. It then
 * starts an activity and waits until StubServer has recorded the endpoint its background request
 * calls. After clicking, ticking and typing, it checks the resulting database rows with
 * Screen.value, the latest toast text, and the class of the next started activity. The shared
 * helpers below serve every test, and setUp supplies default login preferences that some tests
 * override before starting a screen.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
        // Screen.begin runs before the preferences are written. The tests rely on the state it
        // prepares, for example the approval lists finding nothing pending when no row is
        // inserted.
        Screen.begin();
        // The logcheck preferences act as the logged-in identity. With id "2", a chemist added
        // without choosing a rep is stored with rep_id = 2. A storeid set by a test replaces "1",
        // as when the value 7 ends up in relocatedby.
        Screen.pref("logcheck", "storeid", "1");
        Screen.pref("logcheck", "id", "2");
    }

    /** Text of the latest toast, custom toast views included. */
    private static String toast() {
        // Returning "" when no toast was shown lets assertEquals report a readable mismatch
        // instead of throwing a NullPointerException.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        // When the toast has a custom view, its text is read from the view's textView1, which the
        // cast assumes is a TextView. Otherwise the shadow's recorded text is used.
        if (t.getView() != null) return ((TextView) t.getView().findViewById(R.id.textView1)).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the pincode of that row of the screen's pincode list and confirms it. */
    private static void pickPin(Activity a, int row) {
        // The row index selects the pincode. In these tests row 0 stores 600001, row 1 stores
        // 600002 (pin_id 12) and row 2 stores 625001. The ok button is in a dialog, so the pick
        // only takes effect once that dialog is confirmed.
        Screen.clickInRow(a, "list", row, R.id.hospitalname);
        Screen.clickInDialog(R.id.ok);
    }

    /** Starts the screen and waits until the request its AsyncTask sends has been answered. */
    private static <T extends Activity> T start(Class<T> cls, String endpoint) {
        // Screen.start returns the activity before its background request has been answered, so
        // reading the list right away would see it empty.
        T a = Screen.start(cls);
        // Settles at most 100 rounds while StubServer.CALLED lacks the endpoint. If the endpoint
        // is never called, the loop ends quietly and the later assertions are the ones that fail.
        for (int i = 0; i < 100 && !StubServer.CALLED.contains(endpoint); i++) Screen.settle();
        // One more settle after the request is seen lets the response reach the screen, so the
        // list or toast exists before the test reads it.
        Screen.settle();
        return a;
    }

    private static String nextScreen(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call reports a different
        // start. When nothing was started it yields null, turned here into "", which one test
        // asserts directly.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? "" : i.getComponent().getClassName();
    }

    @Test
    public void newDoctorsWaitForApprovalUntilApproved() throws Exception {
        // The row is inserted with status '0', which makes it pending. The list shows it as "Dr:"
        // plus name plus the pincode in parentheses, and approving it changes the status to '1'.
        Screen.update("INSERT INTO doctor (doctor_id, doctor_name, speciality, qualification, pincode, address, rep_id, hospital, status)"
                + " VALUES (150, 'Dr. Kavi', 'ENT', 'MS', '600002', 'Beach Road', 2, 'Kavi Clinic', '0')");
        approvalindividualviewdoctorforreps a = start(approvalindividualviewdoctorforreps.class, "selectingdoctorforappro");
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr:Dr. Kavi(600002)"));
        assertTrue(shown, shown.contains("Kavi Clinic"));
        // Ticking row 0 and pressing done only opens a confirmation dialog. Nothing is written
        // until its ok is clicked, after which the screen finishes.
        Screen.tick(a, "lvMain", 0, "cbBox");
        Screen.click(a, "done");
        Screen.clickInDialog(R.id.ok);
        assertEquals("1", Screen.value("SELECT status FROM doctor WHERE doctor_id = 150"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void doctorEditsWaitForApprovalAndApplyOnApproval() throws Exception {
        // The edit row carries pin_id and pincode '0', yet the list shows 600001 next to the
        // edited name. The displayed pincode therefore does not come from this row's pincode
        // column.
        Screen.update("INSERT INTO doctoredit (doctor_id, doctor_name, hospital, address, speciality, qualification, patientpervisit,"
                + " prescriber, repday, reptime, mobile, pin_id, pincode) VALUES (101, 'Dr. Devi R', 'Devi Care', 'Anna Salai 2',"
                + " 'Cardiology', 'DM', '20', 'Male', 'Mon', '10:00', '9100000999', '0', '0')");
        dreditapprovall a = start(dreditapprovall.class, "mangerlistofrepdreditapproval");
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr. Devi R(600001)"));
        assertTrue(shown, shown.contains("Devi Care"));
        Screen.tick(a, "lvMain", 0, "cbBox");
        Screen.click(a, "done");
        Screen.clickInDialog(R.id.ok);
        // Approval copies the edited hospital into doctor 101 and marks the doctoredit row with
        // status '1'.
        assertEquals("Devi Care", Screen.value("SELECT hospital FROM doctor WHERE doctor_id = 101"));
        assertEquals("1", Screen.value("SELECT status FROM doctoredit"));
        assertEquals("Doctor approved for edit successfully...", toast());
    }

    @Test
    public void registrationNeedsEveryFieldThenSavesTheDoctorForTheHospitalPage() {
        doctorregisteraiton a = Screen.start(doctorregisteraiton.class);
        // Pressing enter on the empty form only warns; no next screen is started at this point.
        Screen.click(a, "btnenter");
        assertEquals("Please fill all fields...", toast());
        for (String[] f : new String[][] {{"hosname", "Sun Clinic"}, {"docname", "Dr. Mani"}, {"qualification", "MD"},
                {"address", "Lake Road"}, {"registerno", "R-77"}, {"mobileno", "9100000777"}, {"specialist", "Ortho"}}) {
            Screen.type(a, f[0], f[1]);
        }
        Screen.click(a, "repday");
        // The day picker opens as a dialog whose listView1 holds one checkbox row per day. Row 0
        // is checked through the adapter's view, which makes the field read "Monday " with its
        // trailing space.
        AdapterView<?> days = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        ((CheckBox) days.getAdapter().getView(0, null, days).findViewById(R.id.cbBox)).setChecked(true);
        Screen.clickInDialog(R.id.ok);
        assertEquals("Monday ", Screen.text(a, "repday"));
        // The time is typed with a leading comma and stored as entered. The next test seeds
        // exactly ",10:30" for reptime.
        Screen.type(a, "reptime", ",10:30");
        Screen.click(a, "btnenter");
        // A complete form opens the hospital page and leaves its values in shared preferences.
        // registerno goes to docdetails, and lat becomes "0.0" in latandlongdetails, ready for the
        // next screen.
        assertEquals(hospitalsecondpage.class.getName(), nextScreen(a));
        assertEquals("R-77", Screen.prefs("docdetails").getString("registerno", ""));
        assertEquals("0.0", Screen.prefs("latandlongdetails").getString("lat", ""));
    }

    @Test
    public void hospitalPageEnrolsTheDoctorForApprovalAndOpensTheChemistForm() throws Exception {
        // The array alternates key and value, and the loop steps by two to write 9 docdetails
        // preferences from its 18 entries. The keys, including qualifivcation, are kept exactly as
        // the screen reads them.
        String[] saved = {"hosname", "Sun Clinic", "docname", "Dr. Mani", "specialist", "Ortho", "qualifivcation", "MD",
            "address", "Lake Road", "registerno", "R-77", "mobileno", "9100000777", "repday", "Monday ", "reptime", ",10:30"};
        for (int i = 0; i < saved.length; i += 2) Screen.pref("docdetails", saved[i], saved[i + 1]);
        Screen.pref("latandlongdetails", "lat", "0.0");
        Screen.pref("latandlongdetails", "long", "0.0");
        hospitalsecondpage a = start(hospitalsecondpage.class, "listofpincodedemo");
        assertTrue(Screen.dump(a), Screen.dump(a).contains("625001"));
        // Sending before a pincode is picked only warns, even though the pincode list (it includes
        // 625001) has already loaded.
        Screen.click(a, "send");
        assertEquals("Please select pincode", toast());
        pickPin(a, 0);
        // The practise value "5" is what ends up in doctorinfo's years column, which is how the
        // saved doctorinfo row is found below.
        Screen.type(a, "practise", "5");
        Screen.click(a, "send");
        Screen.clickInDialog(R.id.ok);
        assertEquals(addnewchemisttt.class.getName(), nextScreen(a));
        // The new doctor is stored with status '0', so it waits for approval, and with the pincode
        // of row 0, 600001.
        assertEquals("0", Screen.value("SELECT status FROM doctor WHERE doctor_name = 'Dr. Mani'"));
        assertEquals("600001", Screen.value("SELECT pincode FROM doctor WHERE doctor_name = 'Dr. Mani'"));
        assertEquals("R-77", Screen.value("SELECT regno FROM doctorinfo WHERE years = '5'"));
        // The success dialog's heading can still be read after its ok was clicked and the chemist
        // form was started.
        assertEquals("Doctor added successfully", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.heading)).getText().toString());
    }

    @Test
    public void newChemistIsStoredForTheRepAndTheChemistListOpens() throws Exception {
        addnewchemisttt a = start(addnewchemisttt.class, "listofpincodedemo");
        // An empty form only warns. The full form then needs shop name, owner name, mobile number
        // and a pincode.
        Screen.click(a, "send");
        assertEquals("All fields need to be filled....", toast());
        Screen.type(a, "shopname", "Kumar Medicals");
        Screen.type(a, "ownername", "Kumar");
        Screen.type(a, "mobileno", "9200000999");
        pickPin(a, 1);
        Screen.click(a, "send");
        // Row 1 gives 600002, and rep_id 2 comes from the logcheck id set in setUp. The owner name
        // is written to chemistinfo as well.
        assertEquals("600002", Screen.value("SELECT pincode FROM chemist WHERE chemist_name = 'Kumar Medicals' AND rep_id = 2"));
        assertEquals("Kumar", Screen.value("SELECT owner_name FROM chemistinfo"));
        assertEquals(listofchemisttoadd.class.getName(), nextScreen(a));
    }

    @Test
    public void editingADoctorLoadsItsDetailsAndPostsTheEditForApproval() throws Exception {
        // The doctor to edit is passed through fulldoctordetails, with did as its id and dname as
        // name plus pincode. The screen loads that doctor's hospital and address into its fields.
        Screen.pref("fulldoctordetails", "did", "102");
        Screen.pref("fulldoctordetails", "dname", "Dr. Elango(600002)");
        mapofconformformanager a = start(mapofconformformanager.class, "particularpincodeloadfor");
        assertEquals("City Hospital", Screen.text(a, "hanme"));
        assertEquals("Mount Road", Screen.text(a, "address"));
        Screen.type(a, "address", "Mount Road 5");
        Screen.click(a, "send");
        // After the address was changed, sending still warns until patientspervisit is filled and
        // a pincode is picked.
        assertEquals("Please fill all field", toast());
        Screen.type(a, "patientspervisit", "20");
        pickPin(a, 1);
        Screen.click(a, "send");
        Screen.clickInDialog(R.id.ok);
        // The edit goes to doctoredit with status '0' and pin_id 12 from row 1. The doctor row
        // keeps its old address until an approval applies the edit.
        assertEquals("Mount Road 5", Screen.value("SELECT address FROM doctoredit WHERE doctor_id = 102 AND status = '0'"));
        assertEquals("12", Screen.value("SELECT pin_id FROM doctoredit"));
        assertEquals("PRESCRIBER", Screen.value("SELECT prescriber FROM doctoredit"));
        assertEquals("Mount Road", Screen.value("SELECT address FROM doctor WHERE doctor_id = 102"));
    }

    @Test
    public void plottedDoctorsOfTheRepOpenTheirPlaceOnTheMap() {
        // repidpass in pobrep selects the rep whose plotted doctors are listed, each shown with
        // "DR:" and "PLOTTED BY" plus the rep's name.
        Screen.pref("pobrep", "repidpass", "2");
        locationchangedr3 a = start(locationchangedr3.class, "doctorwithrepname");
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("DR:Dr. Devi(600001)"));
        assertTrue(shown, shown.contains("PLOTTED BY Bala Rep"));
        // Tapping the mark of row 1 stores that doctor's id, 102, as docautoid and opens the map.
        // The map then reads the doctor's name and position back, with longitude 80.25.
        Screen.clickInRow(a, "list", 1, R.id.imgvCheck);
        assertEquals(Locationmap.class.getName(), nextScreen(a));
        assertEquals("102", Screen.prefs("docid").getString("docautoid", ""));
        Locationmap m = Screen.start(Locationmap.class);
        assertEquals("Dr. Elango", m.docname);
        assertEquals(80.25, m.docposition.longitude, 1e-6);
    }

    @Test
    public void aRepWithoutPlottedDoctorsClosesTheLocationList() throws Exception {
        // With every latitude set to '0', no doctor counts as plotted. The screen shows a toast
        // and finishes rather than showing an empty list.
        Screen.update("UPDATE doctor SET latitude = '0'");
        Screen.pref("pobrep", "repidpass", "2");
        locationchangedr3 a = start(locationchangedr3.class, "doctorwithrepname");
        assertEquals("No details has been found...", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void chemistsOfTheRepShowWhichAreLinkedAndLinkThePickedOnesToTheDoctor() throws Exception {
        // Chemist 203 has no doctor, so it should appear as not yet linked. The doctor to link
        // comes from listofchemistdoctorwisereport (101), and the rep from listofchemistrep (2).
        Screen.update("INSERT INTO chemist (chemist_id, chemist_name, pincode, address, mobile, rep_id, doctor_id) VALUES (203, 'Lotus Pharma', '600002', 'Beach Road', '9200000203', 2, NULL)");
        Screen.pref("listofchemistdoctorwisereport", "listofchemistdoctorwisereportdid", "101");
        Screen.pref("listofchemistdoctorwisereport", "listofchemistdoctorwisereportdname", "Dr. Devi");
        Screen.pref("listofchemistrep", "listofchemistrepidd", "2");
        listofchemistviewforrep a = start(listofchemistviewforrep.class, "xylochemistlist");
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr:Dr. Devi"));
        assertTrue(shown, shown.contains("Shop name-Ganesh Medicals"));
        assertTrue(shown, shown.contains("Chemist added"));
        // Tapping datetime in row 1 picks chemist 203. Send and ok then set its doctor_id to 101.
        Screen.clickInRow(a, "list", 1, R.id.datetime);
        Screen.click(a, "send");
        Screen.clickInDialog(R.id.ok);
        assertEquals("101", Screen.value("SELECT doctor_id FROM chemist WHERE chemist_id = 203"));
        // The edit button of row 0 passes that chemist's id, 201, through listofdoctorsaddeds to
        // the chemist edit screen.
        Screen.clickInRow(a, "list", 0, R.id.editch);
        assertEquals(editforchemist.class.getName(), nextScreen(a));
        assertEquals("201", Screen.prefs("listofdoctorsaddeds").getString("updatedoctord", ""));
    }

    @Test
    public void chemistsToAddListTheLoggedInRepsChemistsAndLinkThePickedOne() throws Exception {
        // No listofchemistrep preference is set here, yet the rep's chemists are listed. This
        // screen takes the rep from the login preferences instead.
        Screen.pref("listofchemistdoctorwisereport", "listofchemistdoctorwisereportdid", "102");
        Screen.pref("listofchemistdoctorwisereport", "listofchemistdoctorwisereportdname", "Dr. Elango");
        listofchemisttoadd a = start(listofchemisttoadd.class, "xylochemistlist");
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Ganesh Medicals"));
        Screen.clickInRow(a, "list", 0, R.id.datetime);
        Screen.click(a, "send");
        Screen.clickInDialog(R.id.ok);
        // Row 0 is chemist 201, and the pick links it to doctor 102 from
        // listofchemistdoctorwisereportdid.
        assertEquals("102", Screen.value("SELECT doctor_id FROM chemist WHERE chemist_id = 201"));
    }

    @Test
    public void editingAChemistPostsTheNewShopDetailsWithThePickedPincode() throws Exception {
        // The chemist to edit is given by updatedoctord, the same key the chemist list writes
        // before opening this screen.
        Screen.pref("listofdoctorsaddeds", "updatedoctord", "201");
        Screen.pref("listofchemistrep", "listofchemistrepidd", "2");
        editforchemist a = start(editforchemist.class, "listofpincodedemo");
        Screen.type(a, "shopname", "Ganesh Medicals New");
        Screen.type(a, "ownername", "Ganesh");
        Screen.type(a, "mobileno", "9200000222");
        Screen.type(a, "address", "Anna Salai 9");
        Screen.click(a, "send");
        assertEquals("Please select pincode", toast());
        // Row 2 gives 625001. The new shop name and pincode go to chemist 201, and the owner name
        // goes to chemistinfo.
        pickPin(a, 2);
        Screen.click(a, "send");
        assertEquals("Ganesh Medicals New", Screen.value("SELECT chemist_name FROM chemist WHERE chemist_id = 201"));
        assertEquals("625001", Screen.value("SELECT pincode FROM chemist WHERE chemist_id = 201"));
        assertEquals("Ganesh", Screen.value("SELECT owner_name FROM chemistinfo WHERE chemist_id = 201"));
    }

    @Test
    public void managerPicksARepAndAddsADoctorThatWaitsForApproval() throws Exception {
        replistvieww l = start(replistvieww.class, "mangerlistofrepblockopenday");
        assertTrue(Screen.dump(l), Screen.dump(l).contains("Chitra Rep"));
        // Row 1 of the rep list is the rep with id 3. Tapping it stores that id as repid in
        // repidtopass before opening the add-doctor form.
        Screen.clickInRow(l, "list", 1, R.id.oldlocation);
        assertEquals(addnewdoctorrr.class.getName(), nextScreen(l));
        assertEquals("3", Screen.prefs("repidtopass").getString("repid", ""));
        // The logged-in id is changed to "1", yet the doctor below is saved with rep_id 3. This
        // shows the form takes the rep from repidtopass.
        Screen.pref("logcheck", "id", "1");
        addnewdoctorrr a = start(addnewdoctorrr.class, "particularpincodeloadfor");
        for (String[] f : new String[][] {{"hanem", "Hope Hospital"}, {"drname", "Dr. Nila"}, {"speciality", "Derma"},
                {"qualification", "MD"}, {"patientpervisit", "15"}, {"prescriber", "Yes"}, {"address", "East Masi St"}}) {
            Screen.type(a, f[0], f[1]);
        }
        pickPin(a, 2);
        Screen.click(a, "send");
        // A doctor added this way also waits with status '0'. It gets pincode 625001 from row 2,
        // and the form finishes after sending.
        assertEquals("625001", Screen.value("SELECT pincode FROM doctor WHERE doctor_name = 'Dr. Nila' AND rep_id = 3 AND status = '0'"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void repEnrolmentCarriesTheFormToTheDistrictPageWhichPostsIt() throws Exception {
        // The enrolment page only collects the fields. Nothing reaches repregister until the
        // district page sends them.
        repenrollmentpage e = Screen.start(repenrollmentpage.class);
        for (String[] f : new String[][] {{"repname", "Mohan"}, {"fathername", "Raman"}, {"idproofno", "ID-9"}, {"address", "Salem"},
                {"dateofjoining", "2026-12-01"}, {"dob", "1995-04-04"}, {"mobileno", "9000000009"}}) {
            Screen.type(e, f[0], f[1]);
        }
        Screen.click(e, "btnenter");
        assertEquals(adddistrictMainActivity.class.getName(), nextScreen(e));
        adddistrictMainActivity a = start(adddistrictMainActivity.class, "listofpincode");
        Screen.click(a, "send");
        // The IMEI number is checked first, before any pincode is ticked.
        assertEquals("IMEI NO IS REQUIRED...", toast());
        Screen.tick(a, "lvMain", 1, "cbBox");
        Screen.type(a, "imeino", "350000000000009");
        Screen.click(a, "send");
        assertEquals("Mohan", Screen.value("SELECT rep_name FROM repregister WHERE rep_imeino = '350000000000009'"));
        // Ticking row 1 stores pin_ids "12", the same id the pincode lists give 600002. The rep is
        // saved under the typed IMEI number.
        assertEquals("12", Screen.value("SELECT pin_ids FROM repregister"));
        // a district without pincodes, picked after a pincode of another was ticked, sends nothing
        Screen.update("INSERT INTO district (district_id, district_name) VALUES (3, 'Salem')");
        // Tick row 1 first, then switch the spinner to the third entry, the district that was just
        // inserted without pincodes. waitFor holds until its pincode list is empty.
        adddistrictMainActivity b = start(adddistrictMainActivity.class, "listofpincode");
        Screen.tick(b, "lvMain", 1, "cbBox");
        ((AdapterView<?>) Screen.find(b, "spinner1")).setSelection(2);
        Screen.waitFor(() -> ((AdapterView<?>) Screen.find(b, "lvMain")).getCount() == 0);
        Screen.type(b, "imeino", "350000000000010");
        Screen.click(b, "send");
        // The earlier tick does not carry over to the new district: sending warns and repregister
        // still holds a single row.
        assertEquals("Please select your pincode...", toast());
        assertEquals("1", Screen.value("SELECT COUNT(*) FROM repregister"));
    }

    @Test
    public void managerDeletesTheTickedDoctorsOfTheRep() throws Exception {
        Screen.pref("pobrep", "repidpass", "2");
        // a search typed before a rotation comes back before the list has loaded again: no crash
        org.robolectric.android.controller.ActivityController<viewnewdoctorapproval> c =
                org.robolectric.Robolectric.buildActivity(viewnewdoctorapproval.class).setup();
        Screen.settle();
        ((android.widget.EditText) c.get().findViewById(R.id.textView1)).setText("Elango");
        // Recreating the activity restores the typed search text into textView1, which is an
        // EditText here. That can filter the list before it has loaded again, and the test passes
        // if the list still shows the doctor afterwards.
        c.recreate();
        Screen.settle();
        assertTrue(Screen.dump(c.get()).contains("Dr. Elango(600002)"));
        viewnewdoctorapproval a = start(viewnewdoctorapproval.class, "reptodaydoctorenrol");
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr. Elango(600002)"));
        // Row 1 is doctor 102. After done and ok its row is gone, so Screen.value returns null,
        // while doctor 101 of row 0 remains.
        Screen.tick(a, "lvMain", 1, "cbBox");
        Screen.click(a, "done");
        Screen.clickInDialog(R.id.ok);
        assertEquals(null, Screen.value("SELECT doctor_id FROM doctor WHERE doctor_id = 102"));
        assertEquals("101", Screen.value("SELECT doctor_id FROM doctor WHERE doctor_id = 101"));
    }

    @Test
    public void repListsOfTheLocationScreensOpenTheRepsDoctors() throws Exception {
        locationdrlist a = start(locationdrlist.class, "mangerlistofrepchagetourplan");
        assertTrue(Screen.dump(a), Screen.dump(a).contains("Bala Rep"));
        // Each rep list writes the picked rep's id to repidpass in pobrep. Row 0 gives 2 on the
        // first list and row 1 gives 3 on the second, and they open different doctor screens.
        Screen.clickInRow(a, "list", 0, R.id.oldlocation);
        assertEquals(loctionchangedr.class.getName(), nextScreen(a));
        assertEquals("2", Screen.prefs("pobrep").getString("repidpass", ""));
        locationdrlist2 b = start(locationdrlist2.class, "mangerlistofrepchagetourplan");
        Screen.clickInRow(b, "list", 1, R.id.oldlocation);
        assertEquals(locationchangedr3.class.getName(), nextScreen(b));
        assertEquals("3", Screen.prefs("pobrep").getString("repidpass", ""));
        // after a failed load the screens stay open, and typing a search does not crash them
        Screen.update("DROP TABLE rep");
        locationdrlist c = start(locationdrlist.class, "mangerlistofrepchagetourplan");
        assertEquals("Problem with internet...", toast());
        Screen.type(c, "EditText01", "Bala");
        locationdrlist2 d = start(locationdrlist2.class, "mangerlistofrepchagetourplan");
        Screen.type(d, "EditText01", "Bala");
    }

    @Test
    public void managerOpensTheLocationOfTheTickedDoctorOfTheRep() throws Exception {
        Screen.pref("pobrep", "repidpass", "2");
        Screen.pref("logcheck", "storeid", "7");
        // The ticked doctor's relocation is recorded with the logged-in storeid, so storeid "7"
        // appears in doctorinfo's relocatedby for doctor 102.
        loctionchangedr a = start(loctionchangedr.class, "reptodaydoctorenrol");
        assertTrue(Screen.dump(a), Screen.dump(a).contains("DR:Dr. Elango(600002)"));
        Screen.clickInRow(a, "listview", 1, R.id.imgvCheck);
        Screen.click(a, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("7", Screen.value("SELECT relocatedby FROM doctorinfo WHERE doctor_id = 102"));
        assertEquals("Doctor location opened successfully...", toast());
        // a store in neither role list still sees the name and mark of the changed doctor
        Screen.pref("logcheck", "storeid", "1");
        // Going back to storeid "1" must still list the doctor with its name, pincode and mark.
        loctionchangedr b = start(loctionchangedr.class, "reptodaydoctorenrol");
        assertTrue(Screen.dump(b), Screen.dump(b).contains("DR:Dr. Elango(600002)"));
    }

    @Test
    public void managerOpensTheLocationOfAllDoctorsOfTheRep() throws Exception {
        Screen.pref("pobrep", "repidpass", "2");
        Screen.pref("logcheck", "storeid", "7");
        loctionchangedr a = start(loctionchangedr.class, "reptodaydoctorenrol");
        // The cli button opens every doctor of the rep at once after ok. A settle lets its request
        // finish before the toast is read.
        Screen.click(a, "cli");
        Screen.clickInDialog(R.id.ok);
        Screen.settle();
        assertEquals("Doctor location opened successfully...", toast());
        // Doctors 101 and 102 now have latitude 0, while 103 keeps 9.9252. rows prints each row as
        // a map, in doctor_id order.
        assertEquals("[{doctor_id=101, latitude=0}, {doctor_id=102, latitude=0}, {doctor_id=103, latitude=9.9252}]",
                StubServer.db().rows("SELECT doctor_id, latitude FROM doctor ORDER BY doctor_id").toString());
    }

    @Test
    public void doctorsOfTheRepShowTheirChemistStateAndOpenTheChemistList() throws Exception {
        addchemistwithdoctor a = start(addchemistwithdoctor.class, "managerappdoctorforreplist");
        String shown = Screen.dump(a);
        // One row shows "Chemist added" and another "Add chemist", depending on whether that
        // doctor already has a chemist.
        assertTrue(shown, shown.contains("Chemist added"));
        assertTrue(shown, shown.contains("Add chemist"));
        // The edit button of row 1 asks for confirmation, then stores that doctor's id, 102, for
        // the chemist list it opens.
        Screen.clickInRow(a, "list", 1, R.id.edit);
        Screen.clickInDialog(R.id.ok);
        assertEquals(listofchemisttoadd.class.getName(), nextScreen(a));
        assertEquals("102", Screen.prefs("listofchemistdoctorwisereport").getString("listofchemistdoctorwisereportdid", ""));
        // a doctor with a latitude but no longitude has no position to plot
        Screen.update("UPDATE doctor SET longitude = NULL WHERE doctor_id = 102");
        addchemistwithdoctor c = start(addchemistwithdoctor.class, "managerappdoctorforreplist");
        Screen.clickInRow(c, "list", 1, R.id.oldlocation);
        assertEquals("There is no plotting to show...", toast());
        assertEquals("", nextScreen(c));
        // after a failed load the screen stays open, and typing a search does not crash it
        Screen.update("DROP TABLE doctor");
        // Without the doctor table the request fails and the internet toast appears. Typing a
        // search afterwards must not throw.
        addchemistwithdoctor b = start(addchemistwithdoctor.class, "managerappdoctorforreplist");
        assertEquals("Problem with internet...", toast());
        Screen.type(b, "EditText01", "Dr");
    }

    @Test
    public void approvalListsCloseWhenNothingWaitsAndWarnWhenTheRequestFails() throws Exception {
        // No doctor is inserted here, so nothing waits for approval. Both approval lists show
        // their toast, and the first one finishes.
        approvalindividualviewdoctorforreps a = start(approvalindividualviewdoctorforreps.class, "selectingdoctorforappro");
        assertEquals("No doctor has been there for approval..", toast());
        assertTrue(a.isFinishing());
        start(dreditapprovall.class, "mangerlistofrepdreditapproval");
        assertEquals("No doctor has been there for edit approval..", toast());
        // Dropping doctoredit makes the request itself fail, which gives the internet toast
        // instead of the empty-list toast.
        Screen.update("DROP TABLE doctoredit");
        start(dreditapprovall.class, "mangerlistofrepdreditapproval");
        assertEquals("Problem with internet...", toast());
    }
}
