/*
 * Covers launch and the main screen's shell. The splash reads the configs/configs document, stores
 * its values in preferences and opens Home, or stays with a toast when the document is missing or
 * the read fails. Further tests check bottom navigation, the full-screen ad timer that runs on the
 * main screen and is dropped on pause, and the in-app update flow with its result codes.
 */
package id.jalrilio.growtopiamarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.android.play.core.install.model.AppUpdateType;

import id.jalrilio.growtopiamarket.screen.MainFragment;
import id.jalrilio.growtopiamarket.screen.SubMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {
    @Test
    public void splashStoresTheConfigAndOpensHome() throws Exception {
        startApp();
        assertTrue(screen() instanceof MainFragment);
        // The config's ads_time, pagination, ads_timer and ads_first_timer values all end up in
        // the app_prefs preferences.
        assertEquals("60", app.market.core.AppPrefs.getAdsTime(master));
        assertEquals("10", app.market.core.AppPrefs.getPageSize(master));
        assertEquals("60", master.getSharedPreferences("app_prefs", 0).getString("ads_timer", null));
        assertEquals("30", master.getSharedPreferences("app_prefs", 0).getString("ads_first_timer", null));
    }

    @Test
    public void splashStaysAndSaysWhyWithoutTheConfig() {
        Map<String, Object> config = new HashMap<>();
        // Every config field is copied first, so the finally block can rebuild the document after
        // it is deleted.
        for (String field : new String[]{"banner1", "banner2", "banner3", "banner4", "pagination", "ads", "ads_time", "ads_timer", "ads_first_timer"}) {
            config.put(field, read("configs", "configs").get(field));
        }
        db().collection("configs").document("configs").delete();
        try {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            // Advances the clock and drains the looper, so a delayed start to Home would already
            // have happened if the splash meant to leave.
            idleFor(1000);
            idle();
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());
            assertEquals("Config Not Found!", ShadowToast.getTextOfLatestToast());
        } finally {
            db().collection("configs").document("configs").set(config);
            idle();
        }
        // The read failure's message becomes the splash toast, and again no activity is started.
        FirebaseFirestore.readFailure = "Failed to get document because the client is offline.";
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idleFor(1000);
        idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("Failed to get document because the client is offline.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bottomNavigationSwitchesScreensAndTheAdTimerStopsOnPause() throws Exception {
        startApp();
        // The ad timer exists once the main screen is up and is cleared by onPause.
        assertNotNull(master.adTimer);
        assertTrue(tab(R.id.subMainFragment) instanceof SubMainFragment);
        assertTrue(tab(R.id.mainFragment) instanceof MainFragment);
        master.onPause();
        assertNull(master.adTimer);
    }

    @Test
    public void adTimerCountsSeconds() throws Exception {
        // A one-second ad interval is set only for this startup; restoring 60 afterwards does not
        // slow this run, since the expected ad still appears after about a second.
        db().collection("configs").document("configs").update("ads_time", "1");
        try {
            startApp();
        } finally {
            db().collection("configs").document("configs").update("ads_time", "60");
            idle();
        }
        // Real sleeps are used because the timer runs on the wall clock: after 0.4 s no ad has
        // shown, and after 1.4 s one has.
        Thread.sleep(400);
        idle();
        assertNull(dialog());
        Thread.sleep(1000);
        idle();
        assertNotNull(ad());
        // Pausing before closing the ad stops the timer, so no second ad appears after the close.
        master.onPause();
        closeAd();
        assertNull(ad());
    }

    @Test
    public void availableUpdateStartsTheFlowAndResultsAreHandled() throws Exception {
        startApp();
        // Play Core's fake update manager offers version code 2 as an immediate update and
        // replaces the activity's own manager.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(master);
        updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        master.appUpdateManager = updates;
        master.checkForUpdate();
        idle();
        assertTrue(updates.isImmediateFlowVisible());

        // Request code 124 with RESULT_OK toasts success; any other result toasts a failure and
        // checks again, so the immediate flow becomes visible once more after idle.
        master.onActivityResult(124, Activity.RESULT_OK, null);
        assertEquals("Update success! ", ShadowToast.getTextOfLatestToast());

        updates.userRejectsUpdate();
        master.onActivityResult(124, Activity.RESULT_FIRST_USER, null);
        assertEquals("Update Failed!", ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(updates.isImmediateFlowVisible());
    }
}
