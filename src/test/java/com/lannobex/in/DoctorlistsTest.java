/*
 * Drives the manager's doctor and rep list screens under Robolectric against a stub server.
 * Covered actions are: marking and removing favourites, deleting and approving doctors, opening
 * doctors for today or for rx pads, transferring doctors, assigning reps, planning calls, and
 * exporting the unapproved list. Each test writes the preferences a screen reads, starts the
 * screen, ticks or clicks views in its rows and confirms the dialog. It then checks the toast, the
 * next started screen and the rows left in the stub database. setUp fixes store 1; tests that need
 * a rep, category or date write it before starting the screen.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Doctor lists: favourites, unapproved doctors, opening for schedule, transfer, rep assignment. */
@RunWith(RobolectricTestRunner.class)
public class DoctorlistsTest {

    /**
     * Runs before each test, so every test starts with store 1 in the logcheck preferences.
     */
    @Before
    public void setUp() throws Exception {
        Screen.begin();
        Screen.pref("logcheck", "storeid", "1");
    }

    /** Ticks a row by its check image, as the user does. */
    private static void tick(Activity a, int pos) {
        // The row is looked up in the list with id listview, so tick fits only screens that use
        // that id. Tests on screens built on android.R.id.list or lvMain click rows directly
        // instead.
        Screen.row(a, R.id.listview, pos).findViewById(R.id.imgvCheck).performClick();
        Screen.settle();
    }

    /**
     * The fac/cata category is what the tick stores: after done and OK, doctor 101's favourite
     * column holds '2'. The add list shows rep 2's doctors and leaves out a third doctor. The
     * deletion list then shows only the favourite and resets it to '0'.
     */
    @Test
    public void favouritesAreMarkedListedAndRemoved() throws Exception {
        Screen.pref("docapposss", "repidd", "2");
        Screen.pref("fac", "cata", "2");
        favouraddlistmz add = Screen.start(favouraddlistmz.class);
        String shown = Screen.dump(add);
        assertTrue(shown, shown.contains("Dr. Devi") && shown.contains("Dr. Elango") && !shown.contains("Dr. Farida"));
        tick(add, 0);
        Screen.click(add, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("2", Screen.value("SELECT favourite FROM doctorprofile WHERE doctor_id = 101"));

        Screen.pref("pobrep", "repidpass", "2");
        deletefavoritedr del = Screen.start(deletefavoritedr.class);
        shown = Screen.dump(del);
        assertTrue(shown, shown.contains("Dr. Devi") && !shown.contains("Dr. Elango"));
        tick(del, 0);
        Screen.click(del, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("Doctor deleted successfully...", Screen.toast());
        assertEquals("0", Screen.value("SELECT favourite FROM doctorprofile WHERE doctor_id = 101"));
    }

    @Test
    public void unapprovedDoctorsAreDeletedOrApproved() throws Exception {
        // Both of rep 2's doctors become unapproved. Ticking row 1 deletes doctor 102 outright.
        // The approve screen then lists only doctor 101 with its phone number, and select all plus
        // done sets its status to 1.
        StubServer.db().update("UPDATE doctor SET status = '0' WHERE doctor_id IN (101, 102)");
        Screen.pref("pobrep", "repidpass", "2");
        deleteunapprovedoctorlist del = Screen.start(deleteunapprovedoctorlist.class);
        String shown = Screen.dump(del);
        assertTrue(shown, shown.contains("Dr. Devi") && shown.contains("Dr. Elango"));
        tick(del, 1);
        Screen.click(del, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("Doctor deleted successfully...", Screen.toast());
        assertEquals("0", Screen.value("SELECT COUNT(*) FROM doctor WHERE doctor_id = 102"));

        Screen.pref("repidtopass", "repid", "2");
        viewallrepallchangedr app = Screen.start(viewallrepallchangedr.class);
        shown = Screen.dump(app);
        assertTrue(shown, shown.contains("Dr. Devi") && !shown.contains("Dr. Elango"));
        assertTrue(shown, shown.contains("9100000101"));
        Screen.click(app, "selectall");
        Screen.click(app, "done");
        Screen.clickInDialog(R.id.ok);
        assertEquals("1", Screen.value("SELECT status FROM doctor WHERE doctor_id = 101"));
    }

    @Test
    public void doctorsAreOpenedForTodayAndOneIsRemoved() throws Exception {
        // Ticking both rows opens two doctors for today, adding one dropen row each, dated today
        // as text.
        Screen.pref("pobrep", "repidpass", "2");
        dropenforschedule a = Screen.start(dropenforschedule.class);
        assertTrue(Screen.dump(a).contains("Dr. Devi"));
        tick(a, 0);
        tick(a, 1);
        Screen.click(a, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("Dr opened successfully...", Screen.toast());
        assertEquals("2", Screen.value("SELECT COUNT(*) FROM dropen WHERE rep_id = 2 AND open_date = CAST(CURRENT_DATE AS VARCHAR)"));

        a = Screen.start(dropenforschedule.class);
        // Clicking txtItemName2 removes the block of that row's doctor. The dialog is confirmed
        // only when one is showing, so the check holds with or without a confirmation.
        Screen.row(a, R.id.listview, 0).findViewById(R.id.txtItemName2).performClick();
        Screen.settle();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) Screen.clickInDialog(R.id.ok);
        assertEquals("doctor block removed successfully...", Screen.toast());
        assertEquals("0", Screen.value("SELECT COUNT(*) FROM dropen WHERE doctor_id = 101"));

        // Row 0 is ticked before row 1's block is removed. Pressing done afterwards finds no
        // selection and asks for one, and no dropen row remains.
        tick(a, 0);
        Screen.row(a, R.id.listview, 1).findViewById(R.id.txtItemName2).performClick();
        Screen.settle();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) Screen.clickInDialog(R.id.ok);
        Screen.click(a, "btnDone");
        assertEquals("Please select your dr to continue", Screen.toast());
        assertEquals("0", Screen.value("SELECT COUNT(*) FROM dropen"));
    }

    @Test
    public void chosenDoctorsAreTransferredToTheTappedRep() throws Exception {
        // repto holds the chosen doctor ids as a comma list. Tapping row 1 and confirming moves
        // doctor 102 to rep 3.
        Screen.pref("reptotransfer", "repto", "101,102");
        Screen.pref("pobrepd", "repidpassd", "2");
        reptotransfer a = Screen.start(reptotransfer.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Chitra Rep"));
        Screen.row(a, android.R.id.list, 1).findViewById(R.id.oldlocation).performClick();
        Screen.clickInDialog(R.id.ok);
        assertEquals("Doctor transfered successfully...", Screen.toast());
        assertEquals("3", Screen.value("SELECT rep_id FROM doctor WHERE doctor_id = 102"));
    }

    @Test
    public void repsAreAssignedToAManagerAndRemoved() throws Exception {
        // Rep 4 is added without a manager. The assign list shows the manager and rep 4 but not
        // rep 2, who already has manager 1. Ticking row 0 gives rep 4 manager 1.
        StubServer.db().update("INSERT INTO rep (rep_id, rep_name, designation) VALUES (4, 'Dinesh Rep', 'rep')");
        scheduleHelloWorldActivity as = Screen.start(scheduleHelloWorldActivity.class);
        String shown = Screen.dump(as);
        assertTrue(shown, shown.contains("Arun Manager") && shown.contains("Dinesh Rep") && !shown.contains("Bala Rep"));
        tick(as, 0);
        Screen.click(as, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("1", Screen.value("SELECT manager_id FROM rep WHERE rep_id = 4"));

        deleteassign rm = Screen.start(deleteassign.class);
        shown = Screen.dump(rm);
        assertTrue(shown, shown.contains("Dinesh Rep") && shown.contains("Bala Rep"));
        // In the removal list, ticking row 0 and confirming takes rep 2 away from manager 1.
        tick(rm, 0);
        Screen.click(rm, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("Rep removed successfully...", Screen.toast());
        assertEquals("0", Screen.value("SELECT COUNT(*) FROM rep WHERE rep_id = 2 AND manager_id = 1"));

        // Once user 1's designation is no longer a manager's, the removal list is empty and says
        // so. Typing into its search must not close the screen.
        StubServer.db().update("UPDATE rep SET designation = 'rep' WHERE rep_id = 1");
        rm = Screen.start(deleteassign.class);
        assertEquals("No data has been found...", Screen.toast());
        Screen.type(rm, "edtSearch", "bala");
        Screen.settle();
        assertFalse(rm.isFinishing());
    }

    @Test
    public void rxPadsAreOpenedForTheDoctorsOfAPickedRep() throws Exception {
        openrxrep reps = Screen.start(openrxrep.class);
        String shown = Screen.dump(reps);
        assertTrue(shown, shown.contains("Bala Rep") && shown.contains("Chitra Rep"));
        // Tapping the first rep stores rep 2 under pobrep/repidpass and opens that rep's rx
        // screen.
        Screen.row(reps, android.R.id.list, 0).findViewById(R.id.oldlocation).performClick();
        assertEquals(openrxfordr.class.getName(), Screen.nextStarted(reps).getComponent().getClassName());
        assertEquals("2", Screen.prefs("pobrep").getString("repidpass", ""));

        openrxfordr a = Screen.start(openrxfordr.class);
        assertTrue(Screen.dump(a).contains("Dr. Elango"));
        // Ticking row 1 opens rx only for doctor 102, since doctor 101 still has no profile row.
        tick(a, 1);
        Screen.click(a, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("1", Screen.value("SELECT openrx FROM doctorprofile WHERE doctor_id = 102"));
        assertEquals("0", Screen.value("SELECT COUNT(*) FROM doctorprofile WHERE doctor_id = 101"));

        a = Screen.start(openrxfordr.class);
        // The cli button then opens rx for all of rep 2's doctors, giving 101 openrx 1, while
        // doctor 103 gets no profile row.
        Screen.click(a, "cli");
        Screen.clickInDialog(R.id.ok);
        assertEquals("Doctor rx opened successfully...", Screen.toast());
        assertEquals("1", Screen.value("SELECT openrx FROM doctorprofile WHERE doctor_id = 101"));
        assertEquals("0", Screen.value("SELECT COUNT(*) FROM doctorprofile WHERE doctor_id = 103"));
    }

    @Test
    public void repListsOpenTheRepsDoctorScreens() {
        // Each rep picker stores the tapped rep's id where its next screen reads it. The favourite
        // and unapproved deletion screens use pobrep/repidpass, and the approval screen uses
        // repidtopass/repid.
        favouritedletedr fav = Screen.start(favouritedletedr.class);
        assertTrue(Screen.dump(fav).contains("Chitra Rep"));
        Screen.row(fav, android.R.id.list, 1).findViewById(R.id.oldlocation).performClick();
        assertEquals(deletefavoritedr.class.getName(), Screen.nextStarted(fav).getComponent().getClassName());
        assertEquals("3", Screen.prefs("pobrep").getString("repidpass", ""));

        deletedoctorlist del = Screen.start(deletedoctorlist.class);
        assertTrue(Screen.dump(del).contains("Bala Rep"));
        Screen.row(del, android.R.id.list, 0).findViewById(R.id.oldlocation).performClick();
        assertEquals(deleteunapprovedoctorlist.class.getName(), Screen.nextStarted(del).getComponent().getClassName());
        assertEquals("2", Screen.prefs("pobrep").getString("repidpass", ""));

        drapprovedoctoradmin adm = Screen.start(drapprovedoctoradmin.class);
        assertTrue(Screen.dump(adm).contains("Bala Rep"));
        Screen.row(adm, android.R.id.list, 0).findViewById(R.id.oldlocation).performClick();
        assertEquals(viewallrepallchangedr.class.getName(), Screen.nextStarted(adm).getComponent().getClassName());
        assertEquals("2", Screen.prefs("repidtopass").getString("repid", ""));
    }

    @Test
    public void aRepsReportedVisitsOfAPickedDayAreListed() throws Exception {
        // Three reported calls of rep 2 on one day. The first is doctor 102 with no position or
        // attendance. The second is doctor 103 with a full position and attendance '1'. The third
        // is doctor 103 again, with only a latitude. Renaming doctor 103 gives a name to check in
        // its label.
        StubServer.db().update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, reportstatus, reporteddate, reportedtime)"
                + " VALUES ('2026-12-05', 'D', 102, 2, '1', '2026-12-05', '10:00:00')");
        StubServer.db().update("UPDATE doctor SET doctor_name = 'Dravid' WHERE doctor_id = 103");
        StubServer.db().update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, reportstatus, attendancestatus, reporteddate, reportedtime, latitude, longitude)"
                + " VALUES ('2026-12-05', 'D', 103, 2, '1', '1', '2026-12-05', '11:00:00', '9.9352', '78.1198')");
        // a call reported with a latitude but no longitude
        StubServer.db().update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, reportstatus, reporteddate, reportedtime, latitude, longitude)"
                + " VALUES ('2026-12-05', 'D', 103, 2, '1', '2026-12-05', '12:00:00', '9.9352', '')");
        deleterepcalls reps = Screen.start(deleterepcalls.class);
        assertTrue(Screen.dump(reps).contains("Bala Rep"));
        Screen.row(reps, android.R.id.list, 0).findViewById(R.id.oldlocation).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is the twelfth month, matching the seeded day.
        // The picked day is then stored under repidtopass/repdate.
        d.updateDate(2026, 11, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        assertEquals(deletescheduledcal.class.getName(), Screen.nextStarted(reps).getComponent().getClassName());
        assertEquals("2026-12-05", Screen.prefs("repidtopass").getString("repdate", ""));

        java.util.Locale locale = java.util.Locale.getDefault();
        // The rows are built while the default locale writes decimals with a comma. The expected
        // 1.11 KM with a point shows that the distance text does not follow the default locale.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        deletescheduledcal a;
        String shown;
        try {
            a = Screen.start(deletescheduledcal.class);
            shown = Screen.dump(a);
        } finally {
            // Restoring the default locale in finally keeps a failure in start from leaking the
            // German locale into later tests.
            java.util.Locale.setDefault(locale);
        }
        assertTrue(shown, shown.contains("Elango") && !shown.contains("Devi"));
        assertTrue(shown, shown.contains("DR:Dravid(625001)") && shown.contains("1.11 KM 1112 Meter"));
        // The rows keep the order of the seeded times. Doctor 102's call is not approved, doctor
        // 103's approved, and the latitude-only call has nothing to plot.
        assertEquals("Visit not approved.", ((TextView) Screen.row(a, R.id.lvMain, 0).findViewById(R.id.repname)).getText().toString());
        assertEquals("Visit approved.", ((TextView) Screen.row(a, R.id.lvMain, 1).findViewById(R.id.repname)).getText().toString());
        Screen.row(a, R.id.lvMain, 2).findViewById(R.id.showkm).performClick();
        assertEquals("NO PLOTTING TO SHOW", Screen.toast());
        // Ticking row 0 and pressing done approves doctor 102's call.
        Screen.row(a, R.id.lvMain, 0).findViewById(R.id.cbBox).performClick();
        Screen.click(a, "done");
        assertEquals("1", Screen.value("SELECT attendancestatus FROM workplan WHERE wp_dc_id = 102"));
    }

    @Test
    public void allDoctorsOfARepAreDeletedOrChosenForTransfer() throws Exception {
        Screen.pref("pobrep", "repidpass", "2");
        // Ticking row 1 of rep 2's full list and confirming deletes doctor 102.
        deletedrrrfulllis del = Screen.start(deletedrrrfulllis.class);
        assertTrue(Screen.dump(del).contains("Dr. Elango"));
        tick(del, 1);
        Screen.click(del, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("0", Screen.value("SELECT COUNT(*) FROM doctor WHERE doctor_id = 102"));

        Screen.pref("pobrepd", "repidpassd", "2");
        // Ticking row 0 for transfer stores "101" under reptotransfer/repto and opens the rep
        // picker that reads it.
        choosedr ch = Screen.start(choosedr.class);
        assertTrue(Screen.dump(ch).contains("Dr. Devi"));
        tick(ch, 0);
        Screen.click(ch, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals(reptotransfer.class.getName(), Screen.nextStarted(ch).getComponent().getClassName());
        assertEquals("101", Screen.prefs("reptotransfer").getString("repto", ""));
    }

    @Test
    public void repsAreLetDeleteDoctorsAgain() throws Exception {
        // Ticking the second rep sets deleteopen to 1 for rep 3.
        repdrdelete a = Screen.start(repdrdelete.class);
        assertTrue(Screen.dump(a).contains("Chitra Rep"));
        tick(a, 1);
        Screen.click(a, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("1", Screen.value("SELECT deleteopen FROM rep WHERE rep_id = 3"));
    }

    @Test
    public void tickedDoctorsArePlannedForThePlannerDate() throws Exception {
        // Reads the planner date and the schedule type from their preferences. Ticking two rows
        // adds two Morning calls for rep 2 on that date.
        Screen.pref("logcheck", "storeid", "2");
        Screen.pref("callplannerdate", "date", "2026-12-20");
        Screen.pref("typeofschedule", "type", "Morning");
        scheduledrlistonrepname a = Screen.start(scheduledrlistonrepname.class);
        assertTrue(Screen.dump(a).contains("Dr. Devi"));
        tick(a, 0);
        tick(a, 1);
        Screen.click(a, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("2", Screen.value("SELECT COUNT(*) FROM workplan WHERE wp_rep_id = 2 AND wp_date = '2026-12-20' AND morningevening = 'Morning'"));

        // With doctor 102 unapproved, the unapproved planner lists only that doctor. Ticking it
        // brings the date to three calls for rep 2, counted without the type filter.
        StubServer.db().update("UPDATE doctor SET status = '0' WHERE doctor_id = 102");
        scheduledrlistonrepnameunapprove u = Screen.start(scheduledrlistonrepnameunapprove.class);
        String shown = Screen.dump(u);
        assertTrue(shown, shown.contains("Dr. Elango") && !shown.contains("Dr. Devi"));
        tick(u, 0);
        Screen.click(u, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("3", Screen.value("SELECT COUNT(*) FROM workplan WHERE wp_rep_id = 2 AND wp_date = '2026-12-20'"));
    }

    @Test
    public void managerDoctorListShowsTheRepsDoctorsAndAFavouriteCategoryOpensTheAddList() throws Exception {
        // A clinic photo for doctor 101 lets the card click open the rx pad view. Started with the
        // very intent it received, that view shows an image. fav2 opens the add list with category
        // 3.
        StubServer.db().update("INSERT INTO doctorprofile (doctor_id, visitcardclinicphoto) VALUES (101, 'IMG_20261201_101010.jpg')");
        Screen.pref("docapposss", "repidd", "2");
        managerappdoctorlistt a = Screen.start(managerappdoctorlistt.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr. Devi(600001-Chennai)") && shown.contains("HOS NAME:City Hospital"));
        Screen.row(a, android.R.id.list, 0).findViewById(R.id.card).performClick();
        Screen.clickInDialog(R.id.ok);
        android.content.Intent next = Screen.nextStarted(a);
        assertEquals(viewrxpadclass.class.getName(), next.getComponent().getClassName());
        viewrxpadclass pad = Screen.start(viewrxpadclass.class, next);
        assertTrue(((android.widget.ImageView) Screen.find(pad, "imageView1")).getDrawable() != null);
        Screen.click(a, "fav2");
        assertEquals(favouraddlistmz.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("3", Screen.prefs("fac").getString("cata", ""));
    }

    @Test
    public void unapprovedDoctorListIsShownAndExportedToXls() throws Exception {
        StubServer.db().update("UPDATE doctor SET status = '0' WHERE doctor_id = 102");
        StubServer.db().update("INSERT INTO doctorprofile (doctor_id, visitcardclinicphoto) VALUES (102, 'IMG_20261201_101010.jpg')");
        Screen.pref("docapposss", "repidd", "2");
        managerappdoctorlisttunapprove a = Screen.start(managerappdoctorlisttunapprove.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr. Elango") && !shown.contains("Dr. Devi"));
        Screen.clickInRow(a, "list", 0, R.id.address); // the clinic photo shows in a dialog over the list
        assertTrue(((android.widget.ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imageView1)).getDrawable() != null);
        assertTrue(Screen.dump(a).contains("Dr. Elango"));
        java.io.File xls = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                "EXCEL REPORTING FOR DR/TOTAL DOCTOR LIST.xls");
        // jxl's getCell takes column then row, so (0, 1) and (4, 1) are the first data row under
        // the header. The name and city are exported in upper case.
        jxl.Workbook w = jxl.Workbook.getWorkbook(xls);
        assertEquals("DR. ELANGO", w.getSheet(0).getCell(0, 1).getContents());
        assertEquals("CHENNAI", w.getSheet(0).getCell(4, 1).getContents());
        Screen.row(a, android.R.id.list, 0).findViewById(R.id.card).performClick();
        Screen.clickInDialog(R.id.ok); // VIEW PHOTO without the crop app: the install prompt, not a crash
        assertEquals(templateCropActivity.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void anExportFileThatCannotBeCreatedDoesNotCrashTheUnapprovedList() throws Exception {
        StubServer.db().update("UPDATE doctor SET status = '0' WHERE doctor_id = 102");
        Screen.pref("docapposss", "repidd", "2");
        // mkdirs makes a directory at the export file's own path, so the file cannot be created
        // there. The screen must still start and close its dialog.
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "EXCEL REPORTING FOR DR/TOTAL DOCTOR LIST.xls").mkdirs();
        Screen.start(managerappdoctorlisttunapprove.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hierarchyShowsManagersTheirRepsAndOpensAssignment() {
        hierachyMainActivity a = Screen.start(hierachyMainActivity.class);
        assertTrue(Screen.dump(a).contains("Arun Manager"));
        ListView managers = a.findViewById(R.id.managerlist);
        // Clicking the first manager fills the rep list with that manager's two reps. Assign then
        // opens the assignment screen.
        managers.performItemClick(managers.getAdapter().getView(0, null, managers), 0, 0);
        Screen.settle();
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Bala Rep") && shown.contains("Chitra Rep"));
        Screen.click(a, "assign");
        assertEquals(scheduleHelloWorldActivity.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void withoutTheCropAppTheRxPadScreenAsksToInstallIt() {
        // Without the crop app, a dialog asks for it, and close returns to the doctor list.
        // Installing a package under the name shown still brings back the same prompt on restart.
        templateCropActivity a = Screen.start(templateCropActivity.class);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("PLEASE INSTALL THIS APP FOR CROPPING RX PAD", ((TextView) d.findViewById(R.id.title)).getText().toString());
        d.findViewById(R.id.close).performClick();
        assertEquals(managerappdoctorlistt.class.getName(), Screen.nextStarted(a).getComponent().getClassName());

        android.content.pm.PackageInfo crop = new android.content.pm.PackageInfo();
        crop.packageName = "com.yalantis.ucrop.micandmac";
        org.robolectric.Shadows.shadowOf(a.getPackageManager()).installPackage(crop);
        a = Screen.start(templateCropActivity.class);
        d = ShadowDialog.getLatestDialog();
        assertEquals("PLEASE INSTALL THIS APP FOR CROPPING RX PAD", ((TextView) d.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void nothingTickedSendsNothingAndAnEmptyListSaysSo() throws Exception {
        // Rep 2 has no unapproved doctor here, so the list toasts. Pressing done with nothing
        // ticked also toasts and never calls the delete endpoint.
        Screen.pref("pobrep", "repidpass", "2");
        deleteunapprovedoctorlist a = Screen.start(deleteunapprovedoctorlist.class);
        assertEquals("No doctor has been found...", Screen.toast());
        Screen.click(a, "btnDone");
        assertEquals("Please select your doctors to continue", Screen.toast());
        assertFalse(StubServer.CALLED.contains("deletedoctorfromreppppsunapprove"));
    }

    @Test
    public void aFailedTransferSaysSoAndMovesNoDoctor() throws Exception {
        Screen.pref("reptotransfer", "repto", "ALL");
        // The rep id x makes the transfer fail with the internet toast.
        Screen.pref("pobrepd", "repidpassd", "x");
        reptotransfer a = Screen.start(reptotransfer.class);
        Screen.row(a, android.R.id.list, 1).findViewById(R.id.oldlocation).performClick();
        Screen.clickInDialog(R.id.ok);
        assertEquals("Problem with internet...", Screen.toast());
        // The count leaves doctor 103 out, so only doctors the failed transfer could have moved to
        // rep 3 are counted, and there must be none.
        assertEquals("0", Screen.value("SELECT COUNT(*) FROM doctor WHERE rep_id = 3 AND doctor_id <> 103"));
    }
}
