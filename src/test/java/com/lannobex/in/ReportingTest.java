package com.lannobex.in;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Reporting: therapy compositions, the RCPA's picked stockists, and opening a rep's blocked days. */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {

    @Before
    public void setUp() throws Exception {
        Screen.begin();
    }

    private static void composition(String theraphy, String composition) {
        SQLiteDatabase db = new particularthraphyadd(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("first", theraphy);
        cv.put("second", composition);
        cv.put("third", "Amlong");
        cv.put("fourth", "Micro Labs");
        cv.put("fifth", "10");
        cv.put("sixth", "100");
        db.insert("particulartheraphyaddtable", null, cv);
    }

    @Test
    public void compositionDisplayShowsOnlyTheChosenTherapysEntries() {
        composition("Hypertension", "Amlodipine 5mg");
        composition("Diabetes", "Metformin 500mg");
        Screen.pref("theraphyname", "name", "Hypertension");
        String shown = Screen.dump(Screen.start(particularcompostiondisplay.class));
        assertTrue(shown, shown.contains("Amlodipine 5mg - Amlong - Micro Labs - 10 - 100"));
        assertFalse(shown, shown.contains("Metformin"));
    }

    @Test
    public void stockistDisplayListsThePickedStockists() {
        SQLiteDatabase db = new patienttypeDBHELPER(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("fname", "Indus Distributors");
        cv.put("lname", "301");
        db.insert("patienttypetable", null, cv);
        String shown = Screen.dump(Screen.start(patienttypedisplayactivity.class));
        assertTrue(shown, shown.contains("Indus Distributors"));
    }

    @Test
    public void blockOpenShowsTheRepAndPostsItsId() {
        Screen.pref("pobrep", "repidpass", "2");
        Screen.pref("repnameeep", "repnameeepname", "Bala Rep");
        blockopenforreport a = Screen.start(blockopenforreport.class);
        assertTrue(Screen.dump(a), "Bala Rep".equals(Screen.text(a, "heading")));
        Screen.click(a, "ok");
        assertTrue(StubServer.CALLED.toString(), StubServer.CALLED.contains("openrepdeleted"));
    }
}
