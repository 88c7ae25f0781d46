/*
 * Receives the result of a banner express ad request. It gives the first returned ad an
 * AdInteractionListener tied to this object's AdView, then starts rendering that ad. Load errors
 * are only logged.
 */
package id.jalrilio.growtopiamarket.screen;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class AdLoadListener implements TTAdNative.NativeExpressAdListener {

    protected final AdView adView;

    public AdLoadListener(EditItemUserFragment editItemUserFragment, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onError(int i, String s) {
        Log.d("ads", s);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty result stops here and leaves the banner container unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        list.get(0).setExpressInteractionListener(new AdInteractionListener(this));
        list.get(0).render();
    }
}
