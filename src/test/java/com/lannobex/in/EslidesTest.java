/*
 * Robolectric tests drive the slide screens end to end. Each test starts an activity through
 * Screen, reads its text with Screen.dump or Screen.text, and clicks rows and buttons. It then
 * checks the next started intent, shared preferences, the StubServer database, local SQLite tables
 * and files under external storage. Some tests delete server rows or drop the eslide table to
 * force an empty or failed answer. Downloads finish off the main looper, so waitFor polls for a
 * file or row count. The preference files slideimage, imagepath and playimage carry the chosen
 * product or slide from one screen to the next.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** e-detailing: product slide lists, downloads of slide images and videos, and their players. */
@RunWith(RobolectricTestRunner.class)
public class EslidesTest {

    /**
     * Runs before each test. Later tests expect the eslide table and seeded products that earlier
     * tests delete or drop, so every test must begin from Screen.begin's state.
     */
    @Before
    public void setUp() throws Exception {
        Screen.begin();
    }

    /** Text of the app's own toast (a fillallfield view), or "". */
    private static String toast() {
        // A missing toast, or a toast view without R.id.textView1, yields an empty string rather
        // than an exception, so a wrong or absent message fails the equality check.
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return "";
        TextView tv = t.getView().findViewById(R.id.textView1);
        return tv == null ? "" : tv.getText().toString();
    }

    /** Waits for background downloads (not Volley) to finish, running the main looper. */
    private static void waitFor(BooleanSupplier done) {
        // The ten-second deadline bounds the loop: if the condition never holds, the loop still
        // ends and the caller's next assertion fails instead of the test hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) Screen.settle();
        // One last settle after the condition holds lets main-looper callbacks queued by the
        // finished download run before the caller asserts.
        Screen.settle();
    }

    /**
     * Resolves a path under the external storage root, where the screens save downloads in folders
     * such as zinnavisualaid, zinniavisualid and mintvideoslide.
     */
    private static File ext(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /**
     * openOrCreateDatabase creates an empty database if none exists, but querying a table that is
     * absent makes rawQuery throw. The count is read before try-with-resources closes the cursor.
     */
    private static int localRows(String db, String table) {
        try (Cursor c = RuntimeEnvironment.getApplication().openOrCreateDatabase(db, 0, null)
                .rawQuery("SELECT * FROM " + table, null)) {
            return c.getCount();
        }
    }

    @Test
    public void productListShowsSlideCountsAndOpensTheAddScreens() {
        // The product list shows per-product slide counts from the seeded eslide rows.
        listoffproductforeslide a = Screen.start(listoffproductforeslide.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Cardiol 5mg") && shown.contains("2 images added") && shown.contains("1 videos added"));
        // rows are sorted by name: Cardiol first
        Screen.row(a, android.R.id.list, 0).findViewById(R.id.datetime).performClick();
        assertEquals(addnewimageslide1.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("401", Screen.prefs("slideimage").getString("slideproductid", ""));
        // Row 1's editch button opens the video-slide screen and stores the name Glucofix 500 the
        // same way.
        Screen.row(a, android.R.id.list, 1).findViewById(R.id.editch).performClick();
        assertEquals(addnewvideoslide.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("Glucofix 500", Screen.prefs("slideimage").getString("slideproductname", ""));
    }

    @Test
    public void productListCloseOnEmptyAnswerAndOnFailedRequest() throws Exception {
        // With no products the list request returns nothing, and the screen toasts and finishes.
        StubServer.db().update("DELETE FROM product");
        listoffproductforeslide a = Screen.start(listoffproductforeslide.class);
        assertEquals("No product has been found...", toast());
        assertTrue(a.isFinishing());
        // Dropping eslide makes the request fail, which takes the other branch: a different toast,
        // but the screen still finishes.
        StubServer.db().update("DROP TABLE eslide");
        a = Screen.start(listoffproductforeslide.class);
        assertEquals("Problem with internet...", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void addImageSlideListsTheProductsSlidesAndAddsOne() throws Exception {
        // addnewimageslide1 takes its product from the slideimage preferences that the product
        // list writes.
        Screen.pref("slideimage", "slideproductid", "401");
        Screen.pref("slideimage", "slideproductname", "Cardiol 5mg");
        addnewimageslide1 a = Screen.start(addnewimageslide1.class);
        String shown = Screen.dump(a);
        // Only image slides of product 401 are listed, as "heading - filename"; the video
        // cardiolfilm.mp4 of the same product is left out.
        assertTrue(shown, shown.contains("Cardiol dosage - cardiol1.bmp") && !shown.contains("cardiolfilm.mp4"));
        ((EditText) a.findViewById(R.id.heading)).setText("Cardiol safety");
        // With only the heading filled, adding is refused with a toast and nothing is stored.
        Screen.click(a, "addslide");
        assertEquals("Please fill all fields", toast());
        ((EditText) a.findViewById(R.id.filename)).setText("cardiol3.bmp");
        Screen.click(a, "addslide");
        assertEquals("I", StubServer.db().value("SELECT slide_type FROM eslide WHERE imagevideoname = 'cardiol3.bmp' AND productid = 401"));
        assertTrue(Screen.dump(a).contains("Cardiol safety - cardiol3.bmp"));
    }

    @Test
    public void addVideoSlideAddsAVideoOfTheProduct() throws Exception {
        Screen.pref("slideimage", "slideproductid", "402");
        addnewvideoslide a = Screen.start(addnewvideoslide.class);
        // Product 402 has no slides yet, so opening the screen toasts that none was found.
        assertEquals("No slide has been found...", toast());
        ((EditText) a.findViewById(R.id.heading)).setText("Glucofix film");
        ((EditText) a.findViewById(R.id.filename)).setText("glucofix.mp4");
        Screen.click(a, "addslide");
        // Slides added from the video screen are stored with slide_type V.
        assertEquals("V", StubServer.db().value("SELECT slide_type FROM eslide WHERE imagevideoname = 'glucofix.mp4' AND productid = 402"));
        assertTrue(Screen.dump(a).contains("Glucofix film - glucofix.mp4"));
    }

    @Test
    public void imageSlidesOfAProductAreFetchedDownloadedAndShownAsAGrid() {
        vieweslide a = Screen.start(vieweslide.class);
        assertTrue(Screen.dump(a).contains("Glucofix 500"));
        ((EditText) a.findViewById(R.id.EditText01)).setText("card");
        assertEquals(1, ((ListView) a.findViewById(android.R.id.list)).getAdapter().getCount());
        ((EditText) a.findViewById(R.id.EditText01)).setText("Cardiol 5mg ");
        assertEquals(1, ((ListView) a.findViewById(android.R.id.list)).getAdapter().getCount());
        // editch fetches the product's image slides into the local table eselidetable123456: two
        // rows, one for each Cardiol image.
        Screen.row(a, android.R.id.list, 0).findViewById(R.id.editch).performClick();
        Screen.settle();
        assertEquals(2, localRows("eslidedatabase", "eselidetable123456"));
        // The first datetime click downloads the images into zinnavisualaid, and the exact byte
        // length of cardiol1.bmp is checked.
        Screen.row(a, android.R.id.list, 0).findViewById(R.id.datetime).performClick();
        waitFor(() -> ext("zinnavisualaid/cardiol2.bmp").exists());
        assertEquals(70, ext("zinnavisualaid/cardiol1.bmp").length());
        // Once the files exist, the same button opens GridViewActivity and stores product 401
        // under imagepath. The grid then shows only that product's images.
        Screen.row(a, android.R.id.list, 0).findViewById(R.id.datetime).performClick();
        Intent grid = Screen.nextStarted(a);
        assertEquals(GridViewActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("401", Screen.prefs("imagepath").getString("imageid", ""));
        String shown = Screen.dump(Screen.start(GridViewActivity.class));
        assertTrue(shown, shown.contains("cardiol1.bmp") && shown.contains("cardiol2.bmp") && !shown.contains("glucofix1.bmp"));
    }

    @Test
    public void syncAllDownloadsEveryImageAndRefillsTheLocalTable() throws Exception {
        vieweslide a = Screen.start(vieweslide.class);
        // No sync has happened yet, so the placeholder text is shown.
        assertEquals("NO LAST SYNC DATE", Screen.text(a, "syncdate"));
        // send downloads every image slide and refills the local table until it holds all three
        // image rows.
        Screen.click(a, "send");
        waitFor(() -> localRows("eslidedatabase", "eselidetable123456") == 3);
        assertTrue(ext("zinnavisualaid/glucofix1.bmp").exists());
        // After a sync the label carries a date, which here starts with the digit 2.
        assertTrue(Screen.text(a, "syncdate").startsWith("LAST SYNC DATE 2"));
        // a failed sync keeps the slides stored by the last one
        StubServer.db().update("DROP TABLE eslide");
        Screen.click(a, "send");
        assertEquals("Problem with internet...", toast());
        assertEquals(3, localRows("eslidedatabase", "eselidetable123456"));
    }

    @Test
    public void videoSlidesAreFetchedDownloadedAndPlayedByTheDevice() {
        // The video list shows the product rows that have video slides.
        viewvideoslide a = Screen.start(viewvideoslide.class);
        assertTrue(Screen.dump(a).contains("Video slide"));
        // editch stores the product's single video row in videoaeselidetable123456.
        Screen.row(a, android.R.id.list, 0).findViewById(R.id.editch).performClick();
        Screen.settle();
        assertEquals(1, localRows("videoeslidedatabase", "videoaeselidetable123456"));
        // The first click downloads the video into mintvideoslide; once the file exists, the
        // second click opens VideoStoredInSDCard instead.
        Screen.row(a, android.R.id.list, 0).findViewById(R.id.datetime).performClick();
        waitFor(() -> ext("mintvideoslide/cardiolfilm.mp4").exists());
        Screen.row(a, android.R.id.list, 0).findViewById(R.id.datetime).performClick();
        assertEquals(VideoStoredInSDCard.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        VideoStoredInSDCard v = Screen.start(VideoStoredInSDCard.class);
        assertTrue(Screen.dump(v).contains("cardiolfilm.mp4"));
        android.widget.GridView g = v.findViewById(R.id.gridView1);
        // Clicking item 0 hands the stored file to the device's player through an ACTION_VIEW
        // intent, whose data ends with the file's path.
        g.performItemClick(null, 0, 0);
        Intent play = Screen.nextStarted(v);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(play.getData().toString().endsWith("mintvideoslide/cardiolfilm.mp4"));
    }

    @Test
    public void videoGridClosesWhenTheProductHasNoStoredVideo() {
        // Product 402 has no stored video, so the grid finishes at once.
        Screen.pref("imagepath", "imageid", "402");
        assertTrue(Screen.start(VideoStoredInSDCard.class).isFinishing());
    }

    @Test
    public void visualAidListDownloadsAllSlidesAndPlaysThem() {
        visvieweslide a = Screen.start(visvieweslide.class);
        assertTrue(Screen.dump(a).contains("glucofix1.bmp"));
        // playall starts nothing while no slide has been downloaded.
        Screen.click(a, "playall");
        assertEquals(null, Screen.nextStarted(a));
        // send downloads all slides into zinniavisualid and then opens fullscreenplay.
        Screen.click(a, "send");
        waitFor(() -> ext("zinniavisualid/glucofix1.bmp").exists());
        assertEquals(fullscreenplay.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        fullscreenplay p = Screen.start(fullscreenplay.class);
        // fullscreenplay starts on cardiol1.bmp and its pager holds all three slides.
        assertEquals("cardiol1.bmp", Screen.text(p, "imagename"));
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) p.findViewById(R.id.view_pager)).getAdapter().getCount());
        Screen.click(a, "addtoplay");
        assertEquals(addproduct.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void visualAidListIgnoresTypingAfterAFailedLoad() throws Exception {
        // After a failed load the list never gets an adapter, so typing into the search box must
        // leave it null rather than crash.
        StubServer.db().update("DROP TABLE eslide");
        visvieweslide a = Screen.start(visvieweslide.class);
        assertEquals("Check your internet connection", toast());
        ((EditText) a.findViewById(R.id.EditText01)).setText("card");
        assertEquals(null, ((ListView) a.findViewById(android.R.id.list)).getAdapter());
    }

    @Test
    public void addToPlayPicksSlidesOnceAndPlaysThePicked() throws Exception {
        // Two files are written straight into zinniavisualid so that addproduct finds downloaded
        // slides without a sync; their bytes are arbitrary.
        File dir = ext("zinniavisualid");
        dir.mkdirs();
        for (String n : new String[] {"cardiol1.bmp", "glucofix1.bmp"}) {
            java.nio.file.Files.write(new File(dir, n).toPath(), StubServer.class.getName().getBytes());
        }
        addproduct a = Screen.start(addproduct.class);
        ListView lv = a.findViewById(R.id.booksLV);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("cardiol1.bmp") && shown.contains("G"));
        // Adapter position 3 is the glucofix1.bmp row. With two files, that fits one letter header
        // row before each name, which is why "G" appears.
        View glucofix = lv.getAdapter().getView(3, null, lv);
        ((View) glucofix.findViewById(R.id.nameTV).getParent()).performClick();
        ((View) glucofix.findViewById(R.id.nameTV).getParent()).performClick();
        assertEquals("ALREADY IMAGE EXISTS", toast());
        assertEquals("1", Screen.text(a, "addcount"));
        // Clicking the count opens viewaddedfullimage on the picked slides, which starts on
        // glucofix1.bmp.
        Screen.click(a, "addcount");
        assertEquals(viewaddedfullimage.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        viewaddedfullimage p = Screen.start(viewaddedfullimage.class);
        assertEquals("glucofix1.bmp", Screen.text(p, "imagename"));
        // A long click on the count clears the picks back to 0.
        Screen.find(a, "addcount").performLongClick();
        assertEquals("0", Screen.text(a, "addcount"));

        // Holding the cardiol1.bmp row for two seconds, sent as down and up events with the looper
        // advanced between them, opens viewfullimage for that slide instead of picking it, so the
        // count stays 0.
        View row = (View) lv.getChildAt(1).findViewById(R.id.nameTV).getParent();
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        Screen.settle();
        assertEquals(viewfullimage.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("cardiol1.bmp", Screen.prefs("playimage").getString("imagename", ""));
        assertEquals("0", Screen.text(a, "addcount"));
    }

    @Test
    public void addToPlayClosesWithoutDownloadedSlides() {
        // With no file in zinniavisualid the screen toasts and finishes.
        assertTrue(Screen.start(addproduct.class).isFinishing());
        assertEquals("Please download visualid", toast());
    }

    @Test
    public void fullImageShowsTheNamedSlide() {
        // viewfullimage reads the slide name from the playimage preferences.
        Screen.pref("playimage", "imagename", "cardiol1.bmp");
        assertEquals("cardiol1.bmp", Screen.text(Screen.start(viewfullimage.class), "imagename"));
    }
}
