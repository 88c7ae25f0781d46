/*
 * Receives the result of a banner express ad request and logs any error. When ads load, it
 * attaches a BannerInteractionListener to the first ad and renders it, so the view reaches
 * adContainer only after rendering succeeds.
 */
package id.jalrilio.growtopiamarket;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    public final AdView adContainer;

    /**
     * Only the AdView is kept; the fragment argument is not stored.
     */
    public BannerLoadListener(ProfileFragment profileFragment, AdView adView) {
        this.adContainer = adView;
    }

    @Override
    public void onError(int i, String s) {
        Log.d("ads", s);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // Any ads after the first one in the list are ignored.
        list.get(0).setExpressInteractionListener(new BannerInteractionListener(this));
        list.get(0).render();
    }
}
