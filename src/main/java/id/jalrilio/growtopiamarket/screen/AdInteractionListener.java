/*
 * Places a rendered express ad into the AdView held by the AdLoadListener that created this
 * listener. Only a successful render does anything; the click, show and render-failure callbacks
 * are empty.
 */
package id.jalrilio.growtopiamarket.screen;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    private final AdLoadListener loadListener;

    public AdInteractionListener(AdLoadListener loadListener) {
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

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.d("TERLOAD", "IKLAN");
        // Clearing the container first leaves exactly one ad view in it, even if a later render
        // succeeds again.
        loadListener.adView.removeAllViews();
        loadListener.adView.addView(view);
    }
}
