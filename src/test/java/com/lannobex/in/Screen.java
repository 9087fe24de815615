package com.lannobex.in;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.RequestQueue;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Test support: starts a screen as the app would, against the stand-in server, lets the main
 * looper run until every Volley request has been answered, and prints what the screen shows.
 */
public final class Screen {

    private static final AtomicInteger PENDING = new AtomicInteger();
    /** AsyncTasks still running their background work (many of them queue the requests). */
    private static final AtomicInteger TASKS = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static RequestQueue watched;

    private Screen() {
    }

    /** Starts the stand-in server (once), empties its store to the seed, and grants the app's permissions. */
    public static void begin() throws Exception {
        StubServer.start();
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            TASKS.incrementAndGet();
            POOL.execute(() -> {
                try {
                    r.run();
                } finally {
                    TASKS.decrementAndGet();
                }
            });
        });
    }

    /** Writes a string into the named SharedPreferences file, as the screens before would have. */
    public static void pref(String file, String key, String value) {
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static SharedPreferences prefs(String file) {
        Context c = RuntimeEnvironment.getApplication();
        return c.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Creates, starts and resumes the screen with the given Intent, then waits for the server's answers. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        watch();
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    private static void watch() {
        RequestQueue q = AppController.getInstance().getRequestQueue();
        if (q == watched) return;
        watched = q;
        PENDING.set(0);
        q.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) PENDING.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) PENDING.decrementAndGet();
        });
    }

    /** Runs the main looper until no task or request is open and nothing more is posted (10 s at most). */
    public static void settle() {
        watch();
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 4) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = PENDING.get() <= 0 && TASKS.get() <= 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Clicks a view by its id name, then waits for the answers. */
    public static void click(Activity a, String idName) {
        View v = find(a, idName);
        if (v == null) throw new AssertionError("no view " + idName);
        v.performClick();
        settle();
    }

    public static View find(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View root = a.getWindow().getDecorView();
        return id == 0 ? null : root.findViewById(id);
    }

    /** Text of the view with that id name, or null. */
    public static String text(Activity a, String idName) {
        View v = find(a, idName);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Runs the main looper until the condition holds (10 s at most), then waits for the answers. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
        settle();
    }

    /** Sets the text of the view with that id name (as if typed). */
    public static void type(Activity a, String idName, String text) {
        ((TextView) find(a, idName)).setText(text);
    }

    /** Text of the latest toast (its layout's textView1 when it has a view of its own), or null if none was shown. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView tv = t.getView().findViewById(R.id.textView1);
        return tv == null ? null : tv.getText().toString();
    }

    /** The Intent of the next screen the activity started (taken off its list), or null. */
    public static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Clicks the view with that id in the latest dialog (its OK, Yes, ... button), then waits for the answers. */
    public static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    /** Clicks the view with that id name in the latest dialog, then waits for the answers. */
    public static void clickInDialog(String idName) {
        Dialog d = ShadowDialog.getLatestDialog();
        clickInDialog(d.getContext().getResources().getIdentifier(idName, "id", d.getContext().getPackageName()));
    }

    /** The view of a list's row, as its adapter makes it (the list by its id). */
    public static View row(Activity a, int listId, int row) {
        ListView lv = a.findViewById(listId);
        return lv.getAdapter().getView(row, null, lv);
    }

    /** Clicks the view with that id in a list's row (the list by id name, "list" for android:id/list), then waits. */
    public static void clickInRow(Activity a, String listIdName, int row, int id) {
        AdapterView<?> list = (AdapterView<?>) ("list".equals(listIdName) ? a.findViewById(android.R.id.list) : find(a, listIdName));
        list.getAdapter().getView(row, null, list).findViewById(id).performClick();
        settle();
    }

    public static void clickInRow(Activity a, String listIdName, int row, String idName) {
        clickInRow(a, listIdName, row, a.getResources().getIdentifier(idName, "id", a.getPackageName()));
    }

    /** Ticks the checkbox with that id name in a list's row (the list by id name). */
    public static void tick(Activity a, String listIdName, int row, String boxIdName) {
        AdapterView<?> list = (AdapterView<?>) find(a, listIdName);
        View v = list.getAdapter().getView(row, null, list);
        ((CheckBox) v.findViewById(a.getResources().getIdentifier(boxIdName, "id", a.getPackageName()))).setChecked(true);
    }

    /** Runs an insert/update/delete on the stand-in's store. */
    public static void update(String sql, Object... args) throws Exception {
        StubServer.db().update(sql, args);
    }

    /** The first column of the first row the query gives in the stand-in's store, or null. */
    public static String value(String sql, Object... args) throws Exception {
        return StubServer.db().value(sql, args);
    }

    /** The screen as text: each shown view's class, id name and text, list rows, dialogs and toasts. */
    public static String dump(Activity a) {
        StringBuilder b = new StringBuilder("screen " + a.getClass().getSimpleName() + "\n");
        dump(a.getWindow().getDecorView(), b, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            b.append("dialog:\n");
            if (d instanceof AlertDialog) {
                CharSequence t = shadowOf((AlertDialog) d).getTitle();
                CharSequence m = shadowOf((AlertDialog) d).getMessage();
                if (t != null) b.append("  title: ").append(t).append('\n');
                if (m != null) b.append("  message: ").append(m).append('\n');
            }
            if (d.getWindow() != null) dump(d.getWindow().getDecorView(), b, 1);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            b.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return b.toString();
    }

    private static void dump(View v, StringBuilder b, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String line = describe(v);
        if (line != null) b.append("  ".repeat(depth)).append(line).append('\n');
        if (v instanceof AdapterView) {
            Adapter ad = ((AdapterView<?>) v).getAdapter();
            if (ad != null) {
                for (int i = 0; i < Math.min(ad.getCount(), 50); i++) {
                    b.append("  ".repeat(depth + 1)).append("row ").append(i).append(":\n");
                    dump(ad.getView(i, null, (ViewGroup) v), b, depth + 2);
                }
            }
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), b, line == null ? depth : depth + 1);
        }
    }

    private static String describe(View v) {
        String id = null;
        if (v.getId() != View.NO_ID) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = null;
            }
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (id == null && (text == null || text.isEmpty())) return null;
        return v.getClass().getSimpleName() + (id == null ? "" : " #" + id) + (text == null ? "" : " \"" + text + "\"");
    }
}
