/*
 * Shows the splash logo while the ad SDK starts up. After a one-second delay it loads the app
 * config from Firestore, copies it into AppPrefs and opens MasterActivity, which reads values such
 * as the ads time from there. If the config document is missing or the read fails, a toast
 * explains why and the splash stays on screen.
 */
package id.jalrilio.growtopiamarket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.market.core.AppPrefs;
import app.market.core.model.AppConfig;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

public class SplashActivity extends AppCompatActivity {
    public FirebaseAuth auth = FirebaseAuth.getInstance();
    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private FirebaseUser user = auth.getCurrentUser();

    /**
     * Same settings as MasterActivity.buildAdConfig.
     */
    public final TTAdConfig buildAdConfig() {
        return new TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").supportMultiProcess(false).coppa(0).build();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        ImageView logo = findViewById(R.id.logo);

        TTAdSdk.init(this, buildAdConfig(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int i, String s) {

            }
        });

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        logo.startAnimation(animation);

        // new Handler() binds to the looper of the current thread, the main thread in onCreate, so
        // run() executes there 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayFinished();
                TTAdSdk.isInitSuccess();
            }
        }, 1000);

    }

    private void onDelayFinished() {
        fetchConfig();
    }

    // Loads the remote config, stores it locally and opens the main screen
    public final void fetchConfig() {
        // The collection query's result is never checked. It only delays the document read until
        // the query completes, whether it succeeded or failed.
        this.firestore.collection("configs").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            public void onComplete(Task<QuerySnapshot> taskSnapshot) {
                SplashActivity.this.firestore.collection("configs").document("configs").get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {

                    // Stores all nine config values first, then opens MasterActivity. finish
                    // removes the splash so Back does not return to it.
                    private void applyConfig(AppConfig config) {
                        AppPrefs.setBanner1(getBaseContext(), config.banner1);
                        AppPrefs.setBanner2(getBaseContext(), config.banner2);
                        AppPrefs.setBanner3(getBaseContext(), config.banner3);
                        AppPrefs.setBanner4(getBaseContext(), config.banner4);
                        AppPrefs.setPagination(getBaseContext(), config.pagination);
                        AppPrefs.setAds(getBaseContext(), config.ads);
                        AppPrefs.setAdsTime(getBaseContext(), config.adsTime);
                        AppPrefs.setAdsTimer(getBaseContext(), config.adsTimer);
                        AppPrefs.setAdsFirstTimer(getBaseContext(), config.adsFirstTimer);

                        startActivity(new Intent(getApplicationContext(), MasterActivity.class));

                        finish();
                    }

                    public void onComplete(Task<DocumentSnapshot> task) {
                        // Only a successful read of an existing document moves on; otherwise the
                        // splash stays up and says why.
                        if (task.isSuccessful()) {
                            DocumentSnapshot snapshot = task.getResult();
                            if (snapshot.exists()) {
                                // Each field is cast to String. A field stored in Firestore as
                                // another type, such as a number, throws ClassCastException, and a
                                // missing field gives null.
                                final AppConfig config = new AppConfig(
                                        (String) snapshot.get("banner1"),
                                        (String) snapshot.get("banner2"),
                                        (String) snapshot.get("banner3"),
                                        (String) snapshot.get("banner4"),
                                        (String) snapshot.get("pagination"),
                                        (String) snapshot.get("ads"),
                                        (String) snapshot.get("ads_time"),
                                        (String) snapshot.get("ads_timer"),
                                        (String) snapshot.get("ads_first_timer")
                                );

                                // runOnUiThread runs the action at once when already on the main
                                // thread, and otherwise posts it there.
                                runOnUiThread(() -> applyConfig(config));
                            } else {
                                Toast.makeText(SplashActivity.this, "Config Not Found!", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // A task that did not succeed carries the exception that caused the
                            // failure.
                            Toast.makeText(SplashActivity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
}
