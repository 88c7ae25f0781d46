/*
 * Hosts the bottom-navigation screens, forces immediate Play in-app updates and shows TTAdSdk
 * full-screen video ads on a repeating timer. onCreate reads the ad interval from AppPrefs, starts
 * the update check, wires navigation to the bottom bar and sets up the ad SDK. onResume registers
 * destinationListener, and its first call for any destination other than pointFragment starts
 * adTimer. Each tick loads and shows one full-screen ad. onPause and onStop cancel the timer, and
 * onDestroy unregisters the listener. If the update flow comes back cancelled, the app exits; any
 * other result that is not OK starts the check again.
 */
package id.jalrilio.growtopiamarket;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import app.market.core.AppPrefs;
import app.market.binding.ActivityMasterBinding;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Timer;
import java.util.TimerTask;

public class MasterActivity extends AppCompatActivity {
    /**
     * Created in onCreate, after this class's own TTAdSdk.init call.
     */
    public TTAdNative adNative;
    /**
     * Seconds between full-screen ads; multiplied by 1000 for Timer, which counts milliseconds.
     * Zero or a negative value makes scheduleAtFixedRate throw.
     */
    public int adIntervalSeconds;
    /**
     * Non-null only while ads are scheduled. onDestinationChanged creates a new Timer only when
     * this is null, so each place that cancels the timer also sets it to null.
     */
    public Timer adTimer;
    /**
     * Set in onCreate before checkForUpdate first runs, and needed by every update call below.
     */
    public AppUpdateManager appUpdateManager;
    public ActivityMasterBinding binding;
    /**
     * Set in onCreate; onResume and onDestroy use it to add and remove destinationListener.
     */
    public NavController navController;

    /**
     * Requests one full-screen video ad and shows it over this activity as soon as it loads. Load
     * errors and all interaction callbacks are ignored, so a failed load simply skips this tick.
     * It is reached from the Timer's background thread through onAdTick.
     */
    public final void loadFullScreenAd() {
        adNative.loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_AD_CODE_ID")
                .build(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });


                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd.showFullScreenVideoAd(MasterActivity.this);
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }


    /**
     * Launches the IMMEDIATE update flow for the given info. If the intent cannot be sent, the
     * exception is only printed and the app keeps running without updating.
     */
    public final void startUpdateFlow(AppUpdateInfo result) {
        try {
            // Request code 124 is handled in onActivityResult
            appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, this, 124);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides from the fetched info whether to start the flow. When no update is available and
     * none is in progress, nothing happens.
     */
    private void onUpdateInfo(AppUpdateInfo result) {
        // An in-progress update is resumed without checking the allowed type.
        if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            startUpdateFlow(result);
        } else if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startUpdateFlow(result);
        }
    }

    /**
     * The lookup is asynchronous and only a success listener is attached, so a failed lookup
     * starts no flow.
     */
    public final void checkForUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> onUpdateInfo(result));
    }

    /**
     * Same settings as SplashActivity.buildAdConfig: multi-process support off and coppa set to 0.
     */
    public final TTAdConfig buildAdConfig() {
        return new TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").supportMultiProcess(false).coppa(0).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the update flow's result is handled here; other request codes go only to super.
        if (requestCode == 124) {
            // Declining the update closes the app
            if (resultCode == RESULT_CANCELED) {
                finish();
                // System.exit ends the process right after finish, so no other screen of the app
                // stays running.
                System.exit(0);
            } else if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Update success! ", Toast.LENGTH_LONG).show();
            } else {
                // Any result other than OK or cancelled counts as a failure and restarts the
                // check, which may launch the flow again.
                Toast.makeText(this, "Update Failed!", Toast.LENGTH_LONG).show();
                checkForUpdate();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMasterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String ads_time = AppPrefs.getAdsTime(getBaseContext());
        Log.d("ads_time", ads_time);
        // parseInt throws NumberFormatException unless the stored value is a whole number. For
        // example, "30" gives 30 seconds, used later as both the timer delay and the period.
        adIntervalSeconds = Integer.parseInt(ads_time);
        appUpdateManager = AppUpdateManagerFactory.create(this);

        checkForUpdate();

        // The cast assumes nav_host_fragment is a NavHostFragment. navController must be set here
        // because onResume uses it.
        NavHostFragment nhf = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = nhf.getNavController();

        NavigationUI.setupWithNavController(binding.bottomNavigation, nhf.getNavController());
        // The init result is ignored, and createAdNative runs straight after without waiting for
        // success().
        TTAdSdk.init(this, buildAdConfig(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {

            }

            @Override
            public void fail(int i, String s) {

            }
        });
        adNative = TTAdSdk.getAdManager().createAdNative(this);

    }

    /**
     * Runs on the Timer thread, not the UI thread.
     */
    private void onAdTick() {
        loadFullScreenAd();
    }

    /**
     * Kept in a field so that onDestroy removes the same listener instance that onResume added.
     */
    public NavController.OnDestinationChangedListener destinationListener = (controller, destination, arguments) ->
            onDestinationChanged(controller, destination, arguments);

    private void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // On the points screen no new timer starts, but a timer that is already running keeps
        // firing.
        if (destination.getId() == R.id.pointFragment) {
            Log.d("DESTINATION", "KESINI");
            return;
        }

        // Outside the points screen, full-screen ads repeat on a timer
        Log.d("DESTINATION", String.valueOf(adTimer));
        // A timer is made only when none exists, so repeated navigation does not stack schedules.
        if (adTimer == null) {
            adTimer = new Timer();
            // For example, adIntervalSeconds 30 gives a first ad 30000 ms from now and one every
            // 30000 ms after that.
            adTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    onAdTick();
                }
            }, adIntervalSeconds * 1000L, adIntervalSeconds * 1000L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        navController.removeOnDestinationChangedListener(destinationListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("DESTINATION", "PAUSE KESINI");
        // Cancelling and setting the field to null lets a later destination change start a fresh
        // timer. purge drops the cancelled task from the timer's queue.
        if (adTimer != null) {
            adTimer.cancel();
            adTimer.purge();
            adTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the timer has been cleared by onPause or onStop, only this listener's next call can
        // restart the ads.
        navController.addOnDestinationChangedListener(destinationListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("DESTINATION", "STOP KESINI");
        // Same teardown as onPause. It covers a stop that arrives while a timer still exists.
        if (adTimer != null) {
            adTimer.cancel();
            adTimer.purge();
            adTimer = null;
        }
    }
}
