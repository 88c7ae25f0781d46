/*
 * Listens for render events on one express banner ad. When the banner renders, it places the
 * banner in the AdView owned by the BannerLoadListener that created this listener. Clicks, shows
 * and render failures are ignored.
 */
package id.jalrilio.growtopiamarket;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BannerLoadListener loadListener;

    public BannerInteractionListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int i) {

    }

    @Override
    public void onAdShow(View view, int i) {

    }

    @Override
    public void onRenderFail(View view, String s, int i) {

    }

    // Puts the rendered banner into the ad container
    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        Log.d("TERLOAD", "IKLAN");
        // Clearing first means the container holds only this banner, with no earlier ad left
        // beside it.
        loadListener.adContainer.removeAllViews();
        loadListener.adContainer.addView(view);
    }
}
