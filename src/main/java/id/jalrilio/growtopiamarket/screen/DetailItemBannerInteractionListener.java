/*
 * Shows a rendered banner in the item-detail screen's ad container. On render success it empties
 * the container and adds the ad view, so only the newest ad remains. Clicks, shows and render
 * failures are ignored.
 */
package id.jalrilio.growtopiamarket.screen;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class DetailItemBannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final DetailItemBannerAdLoader loader;
    public DetailItemBannerInteractionListener(DetailItemBannerAdLoader adLoader) {
        loader = adLoader;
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

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        Log.d("TERLOAD", "IKLAN");
        // Removing earlier views keeps a single ad in the container.
        loader.adContainer.removeAllViews();
        loader.adContainer.addView(view);
    }
}
