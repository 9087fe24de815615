/*
 * Drives the purchase-order booking screens through Robolectric against the StubServer database,
 * which each test seeds and then queries. setUp logs in as rep 2. bill writes a two-line order
 * under one bill number and status, and status reads that status back, so tests can follow a bill
 * from 0 when booked, to 1 when approved, to 2 when delivered. Screens get their input from shared
 * preferences written before Screen.start, from row taps and from dialog buttons. Results are
 * checked through toasts, the next started activity, preferences the screen leaves behind, and
 * rows in the store.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** POB: booked by the rep, seen pending, approved by the manager, delivered; the stand-in keeps the order. */
@RunWith(RobolectricTestRunner.class)
public class PobTest {

    /**
     * Rep 2 matches the rep_id that bill inserts. A test that needs another rep or a manager
     * writes its own logcheck key after this.
     */
    @Before
    public void setUp() throws Exception {
        Screen.begin();
        Screen.pref("logcheck", "id", "2");
    }

    /** A booking in the store, as pobbooking would have sent it: Cardiol 10+2 and Glucofix 5+0. */
    private static void bill(String no, String status) throws Exception {
        // Each inner array is product id, quantity and free quantity. Both rows share the bill
        // number and status, so one call stores two rows, and a test that runs bill("PO-1", "0")
        // starts with a pob count of 2.
        for (String[] line : new String[][] {{"401", "10", "2"}, {"402", "5", "0"}}) {
            StubServer.db().update("INSERT INTO pob (rep_id, dc, dc_id, chemist_id, stockist_type, stockist_id, product_id,"
                    + " qty, free_qty, status, pob_date, pobbillno, paymentterms) VALUES (2, 'C', 101, 201, '1', 301, ?, ?, ?, ?,"
                    + " '2026-12-10', ?, '30 days credit')", line[0], line[1], line[2], status, no);
        }
    }

    private static String status(String no) throws Exception {
        // DISTINCT folds the rows of one bill into a single status for value to return. This works
        // only while every row of the bill holds the same status.
        return StubServer.db().value("SELECT DISTINCT status FROM pob WHERE pobbillno = ?", no);
    }

    /**
     * The row view comes from Screen.row, and pos is passed as both position and id, so the list's
     * item click listener gets what a real tap would give. Screen.settle runs after the click and
     * before the caller looks at dialogs, toasts or preferences.
     */
    private static void tapRow(Activity a, int listId, int pos) {
        ListView lv = a.findViewById(listId);
        lv.performItemClick(Screen.row(a, listId, pos), pos, pos);
        Screen.settle();
    }

    @Test
    public void chemistListShowsTheRepsChemistsFiltersAndOpensBookingAndOrders() {
        chemistpobbooking a = Screen.start(chemistpobbooking.class);
        String shown = Screen.dump(a);
        // Rep 2's chemist rows show the shop name together with the doctor name and pincode.
        assertTrue(shown, shown.contains("Shop name-Ganesh Medicals") && shown.contains("DR:Dr. Devi(600001)"));
        ((EditText) a.findViewById(R.id.EditText01)).setText("625");
        assertEquals(0, ((ListView) a.findViewById(android.R.id.list)).getAdapter().getCount());
        ((EditText) a.findViewById(R.id.EditText01)).setText("600001");
        // The booking button of that row opens pobbooking and stores doctor 101 and chemist 201
        // under pobbookingdetails. booking() writes these same keys by hand.
        Screen.row(a, android.R.id.list, 0).findViewById(R.id.datetime).performClick();
        assertEquals(pobbooking.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("101", Screen.prefs("pobbookingdetails").getString("drid", ""));
        assertEquals("201", Screen.prefs("pobbookingdetails").getString("cheid", ""));
        // The approved button opens pobpendingview with deleiverchedid "2", the key that viewing
        // sets in the order-list tests.
        Screen.row(a, android.R.id.list, 0).findViewById(R.id.approved).performClick();
        assertEquals(pobpendingview.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("2", Screen.prefs("viewpobbookingdetails").getString("deleiverchedid", ""));
    }

    @Test
    public void chemistListClosesWhenTheRepHasNoChemists() {
        // Rep 1 has no chemists in the seeded store, so the screen toasts and finishes while it is
        // being started.
        Screen.pref("logcheck", "id", "1");
        chemistpobbooking a = Screen.start(chemistpobbooking.class);
        assertEquals("No chemist has been found...", Screen.toast());
        assertTrue(a.isFinishing());
    }

    /**
     * Writes the pobbookingdetails keys that the chemist list would have stored, then opens the
     * booking screen directly.
     */
    private pobbooking booking() {
        Screen.pref("pobbookingdetails", "drid", "101");
        Screen.pref("pobbookingdetails", "drname", "Dr. Devi(600001)");
        Screen.pref("pobbookingdetails", "cheid", "201");
        pobbooking a = Screen.start(pobbooking.class);
        shadowOf(a).setCurrentFocus(a.findViewById(R.id.ponumber)); // as on a device, the first field has focus
        return a;
    }

    /**
     * The dialog read here must be the one opened by the tap, because getLatestDialog returns the
     * newest dialog. The ok button confirms the typed quantity and free quantity.
     */
    private static void quantity(pobbooking a, int pos, String qty, String free) {
        tapRow(a, R.id.list22, pos);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.qty)).setText(qty);
        ((EditText) d.findViewById(R.id.fqty)).setText(free);
        Screen.clickInDialog(R.id.ok);
    }

    @Test
    public void bookingDirectSendsTheOrderedProductsToTheStore() throws Exception {
        pobbooking a = booking();
        String shown = Screen.dump(a);
        // The header shows the doctor's name upper-cased ("DR. DEVI") from the preference value
        // "Dr. Devi(600001)".
        assertTrue(shown, shown.contains("DR:DR. DEVI(600001)") && shown.contains("Cardiol 5mg") && shown.contains("Kidcough Syrup"));
        // Direct booking has no stockist, so the stored row carries stockist_id 0.
        Screen.click(a, "direct");
        quantity(a, 0, "10", "2");
        assertTrue(Screen.dump(a).contains("TPTR:0.0"));
        ((EditText) a.findViewById(R.id.ponumber)).setText("PO-77");
        ((EditText) a.findViewById(R.id.title)).setText("30 days credit");
        // Send succeeds only once a quantity, the PO number and the payment terms are filled in.
        // The screen then toasts and finishes.
        Screen.click(a, "send");
        assertEquals("Purchase order booking added successfully...", Screen.toast());
        assertTrue(a.isFinishing());
        // Only Cardiol, the one product given a quantity, becomes a row. Its status is 0, pending.
        assertEquals("[{pro=Cardiol 5mg, qty=10, free_qty=2, dc_id=101, chemist_id=201, stockist_id=0, status=0, paymentterms=30 days credit}]",
                StubServer.db().rows("SELECT pr.product_name AS pro, qty, free_qty, dc_id, chemist_id, stockist_id, status, paymentterms"
                        + " FROM pob p JOIN product pr ON pr.product_id = p.product_id WHERE pobbillno = 'PO-77'").toString());
        // With state code 1, the pending list shows the new bill number in quotes.
        viewing("1");
        assertTrue(Screen.dump(Screen.start(pobpendingview.class)).contains("\"PO-77\""));
    }

    @Test
    public void bookingThroughAStockistPicksOrAddsTheStockist() throws Exception {
        pobbooking a = booking();
        // In stockist mode, send is refused until a stockist is chosen, even with a quantity
        // entered.
        Screen.click(a, "distr");
        ((EditText) a.findViewById(R.id.ponumber)).setText("PO-78");
        quantity(a, 1, "4", "1");
        Screen.click(a, "send");
        assertEquals("Please select your stockist", Screen.toast());
        android.widget.AutoCompleteTextView st = a.findViewById(R.id.addstockistedit);
        st.setText("Sri Balaji Agencies");
        // addstockist stores the typed name in the stockist table once, which the count of 1
        // proves.
        Screen.click(a, "addstockist");
        assertEquals("1", StubServer.db().value("SELECT COUNT(*) FROM stockist WHERE stockist_name = 'Sri Balaji Agencies'"));
        // No drop-down is shown under test, so a ListView over the field's own adapter is handed
        // to the listener as the AdapterView to read the chosen item from.
        ListView popup = new ListView(a);
        popup.setAdapter(st.getAdapter());
        int pos = 0;
        while (!String.valueOf(popup.getItemAtPosition(pos)).startsWith("Indus Distributors:")) pos++;
        st.getOnItemClickListener().onItemClick(popup, null, pos, pos);
        assertEquals("STOCKIST SELECTED-Indus Distributors", Screen.text(a, "stockistname"));
        Screen.click(a, "send");
        // stockist_type 1 and stockist_id 301 come from the picked Indus Distributors. Only
        // product 402, at row 1 with quantity 4, is stored.
        assertEquals("[{stockist_type=1, stockist_id=301, product_id=402, qty=4}]",
                StubServer.db().rows("SELECT stockist_type, stockist_id, product_id, qty FROM pob WHERE pobbillno = 'PO-78'").toString());
    }

    @Test
    public void bookingThroughAStockistKeepsAProductWithoutFreeQuantity() throws Exception {
        pobbooking a = booking();
        Screen.click(a, "distr");
        ((EditText) a.findViewById(R.id.ponumber)).setText("PO-79");
        // A free quantity of 0 is accepted, and the line is still stored with free_qty 0.
        quantity(a, 0, "10", "0");
        android.widget.AutoCompleteTextView st = a.findViewById(R.id.addstockistedit);
        ListView popup = new ListView(a);
        popup.setAdapter(st.getAdapter());
        // Picks suggestion 0 without checking its name, since only the product line is asserted.
        st.getOnItemClickListener().onItemClick(popup, null, 0, 0);
        Screen.click(a, "send");
        assertEquals("[{product_id=401, qty=10, free_qty=0}]",
                StubServer.db().rows("SELECT product_id, qty, free_qty FROM pob WHERE pobbillno = 'PO-79'").toString());
    }

    @Test
    public void bookingRefusesMissingQuantityEmptyOrUsedPoNumber() throws Exception {
        // PO-1 is already in the store, so reusing that number must be refused later.
        bill("PO-1", "0");
        pobbooking a = booking();
        // With no quantity entered, the quantity check fires first, before the PO number checks.
        Screen.click(a, "send");
        assertEquals("Please enter product quantity", Screen.toast());
        tapRow(a, R.id.list22, 0);
        // Pressing ok with empty fields toasts and leaves the dialog open, so it is dismissed by
        // hand before the next tap opens a new one.
        Screen.clickInDialog(R.id.ok);
        assertEquals("Type quantity and additional offer...", Screen.toast());
        ShadowDialog.getLatestDialog().dismiss();
        quantity(a, 0, "3", "0");
        ((EditText) a.findViewById(R.id.ponumber)).setText("");
        Screen.click(a, "send");
        assertEquals("Type po serial number", Screen.toast());
        ((EditText) a.findViewById(R.id.ponumber)).setText("PO-1");
        Screen.click(a, "send");
        assertEquals("PO NUMBER HAS BEEN USED ALREADY", Screen.toast());
        // The count is still the 2 rows from bill, so none of the refused sends wrote anything.
        assertEquals("2", StubServer.db().value("SELECT COUNT(*) FROM pob"));
    }

    @Test
    public void productListEditsQuantitiesOfTheLocalPob() {
        // The local table stores every value as a string. The quantity and both totals start at
        // "0", and the prices are 5.5 (ptr) and 5.0 (pts).
        ContentValues v = new ContentValues();
        for (String k : new String[] {"qty", "fqty", "tptr", "tpts"}) v.put(k, "0");
        v.put("productid", "401");
        v.put("productname", "Cardiol 5mg");
        v.put("ptr", "5.5");
        v.put("pts", "5.0");
        // The row goes straight into the pobproductadd SQLite helper's table, which the product
        // list screen reads.
        new pobproductadd(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("prossductaddtable", null, v);
        pobproductlistactivity a = Screen.start(pobproductlistactivity.class);
        assertTrue(Screen.dump(a).contains("Product name:Cardiol 5mg"));
        tapRow(a, R.id.List, 0);
        // Confirming with empty fields toasts and keeps the quantity unchanged.
        Screen.clickInDialog(R.id.ok);
        assertEquals("Type quantity and free quantity...", Screen.toast());
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.qty)).setText("10");
        ((EditText) d.findViewById(R.id.fqty)).setText("2");
        Screen.clickInDialog(R.id.ok);
        String shown = Screen.dump(a);
        // The totals count free units as well: TPTR is (10 + 2) × 5.5 = 66.0 and TPTS is (10 + 2)
        // × 5.0 = 60.0.
        assertTrue(shown, shown.contains("Quantity:10") && shown.contains("TPTR:66.0") && shown.contains("TPTS:60.0"));
        tapRow(a, R.id.List, 0);
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.qty)).setText("99999999999");
        ((EditText) d.findViewById(R.id.fqty)).setText("2");
        Screen.clickInDialog(R.id.ok);
        // With that entry the dialog stays open and the list still shows Quantity:10, so the entry
        // changes nothing.
        assertTrue(d.isShowing());
        assertTrue(Screen.dump(a).contains("Quantity:10"));
    }

    @Test
    public void doctorListFiltersByPincodeAndBooksForTheDoctor() {
        pobdoctorlist a = Screen.start(pobdoctorlist.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr:Dr. Devi(600001)") && shown.contains("Dr:Dr. Elango(600002)"));
        ((EditText) a.findViewById(R.id.EditText01)).setText("600002");
        AdapterView<?> list = a.findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        Screen.row(a, android.R.id.list, 0).findViewById(R.id.datetime).performClick();
        assertEquals(pobbooking.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("102", Screen.prefs("pobbookingdetails").getString("drid", ""));
    }

    /**
     * Sets doctor 101, chemist 201 and the state code that picks which orders the list screens
     * show. In these tests, code 1 lists status-0 bills, code 2 opens an approved bill's detail,
     * and code 3 finds nothing for a status-0 bill.
     */
    private static void viewing(String code) {
        Screen.pref("viewpobbookingdetails", "drid", "101");
        Screen.pref("viewpobbookingdetails", "cheid", "201");
        Screen.pref("viewpobbookingdetails", "deleiverchedid", code);
    }

    @Test
    public void pendingOrdersListTheRepsBookingsAndOpenTheDetail() throws Exception {
        bill("PO-5", "0");
        bill("PO-6", "1");
        viewing("1");
        // The list's heading is taken from the boooke preference.
        Screen.pref("viewpobbookingdetails", "boooke", "PENDING ORDERS");
        pobpendingview a = Screen.start(pobpendingview.class);
        String shown = Screen.dump(a);
        // PO-5 (status 0) is listed and PO-6 (status 1) is not, because code 1 selects pending
        // bills.
        assertTrue(shown, shown.contains("PENDING ORDERS") && shown.contains("\"PO-5\"") && !shown.contains("PO-6"));
        assertTrue(shown, shown.contains("Booking date:2026-12-10"));
        // Tapping the row passes the bill number on to pendingviewpage2 through pobdetails.
        tapRow(a, R.id.lvMain, 0);
        assertEquals(pendingviewpage2.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("PO-5", Screen.prefs("pobdetails").getString("pobbillno", ""));
    }

    @Test
    public void ordersListClosesWhenNothingIsInThatState() throws Exception {
        bill("PO-5", "0");
        viewing("3");
        pobpendingview a = Screen.start(pobpendingview.class);
        // An empty list toasts and finishes the screen.
        assertEquals("No pob to view...", Screen.toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void approvedOrderIsMarkedDeliveredByTheRep() throws Exception {
        bill("PO-6", "1");
        viewing("2");
        Screen.pref("pobdetails", "pobbillno", "PO-6");
        Screen.pref("pobdetails", "pobdrname", "Dr. Devi(600001)");
        pendingviewpage2 a = Screen.start(pendingviewpage2.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("PO NUMBER:PO-6") && shown.contains("STOCKIST-Indus Distributors")
                && shown.contains("30 days credit") && shown.contains("Glucofix 500"));
        // Send opens a confirmation dialog. Its ok button moves the bill from status 1 to 2, then
        // the screen toasts and finishes.
        Screen.click(a, "send");
        Screen.clickInDialog(R.id.ok);
        assertEquals("Product delivered successfully...", Screen.toast());
        assertEquals("2", status("PO-6"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void managerSeesHisRepsAndTheirPendingOrders() throws Exception {
        bill("PO-5", "0");
        // storeid 1 in logcheck is the manager whose reps, Bala and Chitra, are listed.
        Screen.pref("logcheck", "storeid", "1");
        pobbookingapprove reps = Screen.start(pobbookingapprove.class);
        String shown = Screen.dump(reps);
        assertTrue(shown, shown.contains("Bala Rep") && shown.contains("Chitra Rep"));
        ((EditText) reps.findViewById(R.id.EditText01)).setText("chitra");
        assertEquals(1, ((ListView) reps.findViewById(android.R.id.list)).getAdapter().getCount());
        ((EditText) reps.findViewById(R.id.EditText01)).setText("");
        Screen.row(reps, android.R.id.list, 0).findViewById(R.id.oldlocation).performClick();
        assertEquals(pobforapproval.class.getName(), Screen.nextStarted(reps).getComponent().getClassName());
        assertEquals("2", Screen.prefs("pobrep").getString("repidpass", ""));
        // pobforapproval is started separately and reads the repidpass left by the rep list.
        pobforapproval a = Screen.start(pobforapproval.class);
        assertTrue(Screen.dump(a).contains("BOOKING NUMBER:PO-5"));
        tapRow(a, R.id.lvMain, 0);
        assertEquals(pobapprovalpendingview2.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("PO-5", Screen.prefs("pobdetails").getString("pobbillno", ""));
    }

    @Test
    public void managerApprovesAPendingOrder() throws Exception {
        bill("PO-5", "0");
        Screen.pref("pobdetails", "pobbillno", "PO-5");
        pobapprovalpendingview2 a = Screen.start(pobapprovalpendingview2.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("PO NUMBER:PO-5") && shown.contains("Cardiol 5mg") && shown.contains("STOCKIST-Indus Distributors"));
        Screen.click(a, "send");
        // Closing the confirmation leaves the bill pending at status 0. Only ok in the second
        // dialog sets status 1 and finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertEquals("0", status("PO-5"));
        Screen.click(a, "send");
        Screen.clickInDialog(R.id.ok);
        assertEquals("1", status("PO-5"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void managerSeesApprovedOrdersAndTheirDetail() throws Exception {
        bill("PO-6", "1");
        bill("PO-7", "2");
        // Dates PO-6 three days before today, so the list shows "3" beside it.
        StubServer.db().update("UPDATE pob SET pob_date = ? WHERE pobbillno = 'PO-6'", java.time.LocalDate.now().minusDays(3).toString());
        Screen.pref("approvepobrep", "approverepidpass", "2");
        // Rep 2 with code 1 lists status-1 PO-6 under APPROVED and leaves out status-2 PO-7.
        Screen.pref("approvepobrep", "approvere", "1");
        pobapprovaldeleiveredddd a = Screen.start(pobapprovaldeleiveredddd.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("APPROVED") && shown.contains("\"PO-6\"") && !shown.contains("PO-7"));
        assertTrue(shown, shown.contains("#docaddress \"3\""));
        tapRow(a, R.id.lvMain, 0);
        assertEquals(pobviewdeliversecondpage.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        pobviewdeliversecondpage d = Screen.start(pobviewdeliversecondpage.class);
        shown = Screen.dump(d);
        assertTrue(shown, shown.contains("PO NUMBER:PO-6") && shown.contains("Glucofix 500") && shown.contains("STOCKIST-Indus Distributors"));
        Screen.click(d, "send");
        Screen.clickInDialog(R.id.ok);
        // The confirmed send is seen on the server side through the updatepobapproval entry in
        // CALLED. The status read back afterwards is 1.
        assertTrue(StubServer.CALLED.contains("updatepobapproval"));
        assertEquals("Product delivered successfully...", Screen.toast());
        assertEquals("1", status("PO-6"));
    }

    @Test
    public void pendingOrderWithoutABookingDateIsStillListed() throws Exception {
        bill("PO-8", "0");
        // An empty pob_date does not drop the bill from the approval list.
        StubServer.db().update("UPDATE pob SET pob_date = '' WHERE pobbillno = 'PO-8'");
        Screen.pref("pobrep", "repidpass", "2");
        pobforapproval a = Screen.start(pobforapproval.class);
        assertTrue(Screen.dump(a).contains("BOOKING NUMBER:PO-8"));
    }

    @Test
    public void aFailedRequestLeavesTheScreenWithAMessage() throws Exception {
        // With the pob table gone the request fails. The screen toasts and stays open, unlike the
        // empty-list cases, which finish.
        StubServer.db().update("DROP TABLE pob");
        Screen.pref("pobrep", "repidpass", "2");
        pobforapproval a = Screen.start(pobforapproval.class);
        assertEquals("Problem with internet...", Screen.toast());
        assertFalse(a.isFinishing());
    }
}
