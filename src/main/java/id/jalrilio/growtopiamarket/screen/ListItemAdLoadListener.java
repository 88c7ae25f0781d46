/*
 * Handles the result of a Pangle banner express ad request whose view goes into adView. Errors are
 * only logged. On success, the first ad gets an interaction listener that shares this object's
 * container, and is then told to render, which later calls that listener.
 */
package id.jalrilio.growtopiamarket.screen;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ListItemAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final AdView adView;

    public ListItemAdLoadListener(ListItemFragment listItemFragment, AdView mListContainer) {
        this.adView = mListContainer;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("ads", message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns at once and leaves the container as it was. Only the first
        // ad of a longer list is used.
        if (ads == null || ads.size() == 0){
            return;
        }
        ads.get(0).setExpressInteractionListener(new ListItemAdInteractionListener(this));
        //call render() to start rendering the ad
        ads.get(0).render();
    }

}
