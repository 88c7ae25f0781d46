/*
 * Receives banner-ad load results from the TT ad SDK for the add-item screen. It hands the first
 * ad returned to an interaction listener, which places the ad into the container once it has
 * rendered.
 */
package id.jalrilio.growtopiamarket.screen;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class AddItemBannerAdLoader implements TTAdNative.NativeExpressAdListener {
    public final AdView adContainer;
    public AddItemBannerAdLoader(AddItemFragment addItemFragment, AdView container) {
        adContainer = container;
    }

    @Override
    public void onError(int i, String s) {
        Log.d("ads", s);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty result ends here, so the container keeps what it already shows.
        if(list == null || list.size() == 0){
            return;
        }

        // The listener is attached before render() so that the render result reaches it.
        list.get(0).setExpressInteractionListener(new AddItemBannerInteractionListener(this));
        list.get(0).render();
    }
}
