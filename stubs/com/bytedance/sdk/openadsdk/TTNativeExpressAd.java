// Stand-in for a Pangle banner ad: render() hands a plain TextView reading "Ad" to
// onRenderSuccess on the main thread, with the size the ad slot accepted.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Does nothing when no listener is set. */
    public void render() {
        ExpressAdInteractionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView view = new TextView(context);
            view.setText("Ad");
            target.onRenderSuccess(view, slot.width, slot.height);
        });
    }
}
