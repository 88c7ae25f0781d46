/*
 * Handles the result of one Pangle banner express ad request and keeps the container the ad goes
 * into. Errors are only logged. When ads arrive, the first one gets an interaction listener that
 * reads this container, and render starts it drawing.
 */
package id.jalrilio.growtopiamarket.screen;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class SubMainAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final AdView adView;

    public SubMainAdLoadListener(SubMainFragment subMainFragment, AdView mListContainer) {
        this.adView = mListContainer;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("ads", message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list ends here without touching the container. Any ads after the first
        // are not used.
        if (ads == null || ads.size() == 0){
            return;
        }
        ads.get(0).setExpressInteractionListener(new SubMainAdInteractionListener(this));
        //call render() to start rendering the ad
        ads.get(0).render();
    }

}
