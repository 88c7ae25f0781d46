/*
 * Shared base of the app tests: it starts the app as a launcher would, finds the navigation screen
 * on show, taps and types into views, finds dialogs by title, drags lists, and reads and writes
 * Firestore documents. Robolectric runs posted work only when the main looper is idled, so each
 * helper that sets off callbacks idles before it returns, and assertions read the state
 * afterwards. master is set by startApp and must be set before any view helper is used; listings
 * counts across all tests to keep document ids distinct.
 */
package id.jalrilio.growtopiamarket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.model.ItemData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared steps of the app tests: the app started from its launcher as a user starts it, the
 * screen that shows, its dialogs, and the documents in the Firestore replacement.
 */
public abstract class AppTestSupport {
    public static final String USER = "seller@example.com";
    /**
     * Static and never reset, so listing ids stay distinct across tests even after collections are
     * cleared.
     */
    public static int listings;
    public MasterActivity master;

    /**
     * readFailure and noFill are static, so a value a test sets would otherwise carry into the
     * next test.
     */
    @Before
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
        FirebaseFirestore.readFailure = null;
        com.bytedance.sdk.openadsdk.TTAdNative.noFill = null;
    }

    public static void idle() {
        // Runs the tasks due now without moving the clock; idleFor below also advances the clock,
        // so delayed posts become due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the manifest's launcher activity, waits out the splash and opens what it starts. */
    @SuppressWarnings("unchecked")
    public MasterActivity startApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity is found from the launch intent, and setup takes it
        // through create, start and resume.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Advancing one second lets a delayed start posted by the splash become due before its
        // started intent is read.
        idleFor(1000);
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MasterActivity is built from the intent the splash started, so it gets the same extras a
        // real launch would.
        master = Robolectric.buildActivity(MasterActivity.class, next).setup().get();
        idle();
        return master;
    }

    public Fragment screen() {
        NavHostFragment host = (NavHostFragment) master.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The NavHostFragment's primary navigation fragment is the destination on show.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps a bottom-navigation item. */
    public Fragment tab(int id) {
        master.findViewById(id).performClick();
        idle();
        return screen();
    }

    public void click(int viewId) {
        master.findViewById(viewId).performClick();
        idle();
    }

    public String text(int viewId) {
        return ((TextView) master.findViewById(viewId)).getText().toString();
    }

    public void type(int viewId, String text) {
        ((TextView) master.findViewById(viewId)).setText(text);
    }

    /** The screen's ad container holds one rendered banner. */
    public void assertOneBanner(int adViewId) {
        // The container must hold exactly one child, a TextView reading "Ad".
        ViewGroup adView = master.findViewById(adViewId);
        assertEquals(1, adView.getChildCount());
        assertEquals("Ad", ((TextView) adView.getChildAt(0)).getText().toString());
    }

    /** The latest dialog still showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is still showing, so a dismissed one gives null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static String dialogTitle() {
        Dialog dialog = dialog();
        // Null when no dialog shows or the dialog has no title view.
        TextView title = dialog == null ? null : dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    /** The showing app dialog with this title, or null. */
    public static androidx.appcompat.app.AlertDialog shown(String title) {
        // Goes through every dialog shown so far and returns the first that still shows, is an
        // appcompat AlertDialog and has this exact title.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            if (dialog.isShowing() && dialog instanceof androidx.appcompat.app.AlertDialog && view != null && title.contentEquals(view.getText())) {
                return (androidx.appcompat.app.AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Drags a list upwards with the finger until its end shows or more rows arrive. */
    public static void drag(RecyclerView list) {
        // Drags again until the list cannot scroll further down or its row count has changed, so a
        // single call loads at most one new page.
        int rows = list.getAdapter().getItemCount();
        do {
            dragOnce(list);
        } while (list.canScrollVertically(1) && list.getAdapter().getItemCount() == rows);
    }

    private static void dragOnce(View view) {
        swipe(view);
        // One second lets the fling settle and any page load set off by the drag complete.
        idleFor(1000);
    }

    /** One finger drag upwards, with nothing that it starts run yet. */
    public static void swipe(View view) {
        long start = SystemClock.uptimeMillis();
        // The finger moves from 90% to 10% of the height in ten steps 20 ms apart and lifts at 400
        // ms; on a view 1000 px high that is 900 to 100 in 80 px steps.
        float x = view.getWidth() / 2f, from = view.getHeight() * 0.9f, to = view.getHeight() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the latest app dialog. */
    public static void press(int which) {
        // Throws NullPointerException when no dialog shows.
        Button button = ((androidx.appcompat.app.AlertDialog) dialog()).getButton(which);
        button.performClick();
        idle();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the showing app dialog with this title. */
    public static void pressIn(String title, int which) {
        shown(title).getButton(which).performClick();
        idle();
    }

    /** The full-screen ad the ad stand-in shows, or null. */
    public static android.app.AlertDialog ad() {
        // App dialogs are appcompat AlertDialogs, which do not extend android.app.AlertDialog, so
        // only the full-screen ad matches here.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof android.app.AlertDialog) {
                return (android.app.AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Closes the full-screen ad the ad stand-in shows. */
    public static void closeAd() {
        // Throws NullPointerException when no ad shows.
        ad().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static <T> T await(Task<T> task) {
        // Idling lets the task complete; getResult then throws if the task failed or is still not
        // complete.
        idle();
        return task.getResult();
    }

    public static FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    public static void clear(String collection) {
        // The deletes are only queued by the loop, and the idle after it applies them.
        for (QueryDocumentSnapshot document : await(db().collection(collection).get())) {
            db().collection(collection).document(document.getId()).delete();
        }
        idle();
    }

    public static DocumentSnapshot read(String collection, String id) {
        return await(db().collection(collection).document(id).get());
    }

    public static QuerySnapshot all(String collection) {
        return await(db().collection(collection).get());
    }

    /** The item names of listings, in their order. */
    public static List<String> names(List<ItemData> listings) {
        List<String> names = new ArrayList<>();
        for (ItemData listing : listings) {
            names.add(listing.item);
        }
        return names;
    }

    /** Writes a listing as the add form does and gives its id. */
    public static String listing(String collection, String item, String category, String status, String user) {
        // All values are strings, date and reported included; item_category repeats the
        // collection, which is the one a save from Edit writes to.
        Map<String, String> fields = new HashMap<>();
        fields.put("world", "WORLD" + item);
        fields.put("item", item);
        fields.put("category", category);
        fields.put("price", "10 WL");
        fields.put("description", "good");
        fields.put("date", "1700000000000");
        fields.put("reported", "0");
        fields.put("status", status);
        fields.put("user", user);
        fields.put("item_category", collection);
        // Ids run listing1, listing2 and so on; the third call in a run gives "listing3".
        String id = "listing" + (++listings);
        db().collection(collection).document(id).set(fields);
        // Idling makes the write land before any screen reads the collection.
        idle();
        return id;
    }
}
