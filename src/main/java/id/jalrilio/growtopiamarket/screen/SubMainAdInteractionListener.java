/*
 * Receives the render and interaction callbacks of one Pangle express banner ad. On a successful
 * render, the rendered view replaces the contents of the load listener's container. Click, show
 * and render-failure callbacks do nothing.
 */
package id.jalrilio.growtopiamarket.screen;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class SubMainAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final SubMainAdLoadListener subMainAdLoadListener;

    public SubMainAdInteractionListener(SubMainAdLoadListener subMainAdLoadListener) {
        this.subMainAdLoadListener = subMainAdLoadListener;
    }
    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {

        Log.d("TERLOAD", "IKLAN");
        // Removing the old views first keeps a single ad in the container if render succeeds
        // again.
        subMainAdLoadListener.adView.removeAllViews();
        subMainAdLoadListener.adView.addView(view);
    }
}
