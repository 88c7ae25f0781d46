// Stand-in for a Pangle full-screen video ad: showing it opens a plain, non-cancelable dialog
// reading "Ad" with one "Close" button; Close dismisses it and then calls onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows on the main thread; an activity that is finishing or gone gets no dialog. */
    public void showFullScreenVideoAd(Activity activity) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showFullScreenVideoAd(activity));
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage("Full-screen ad")
                .setCancelable(false)
                .setPositiveButton("Close", (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onAdClose();
                    }
                })
                .show();
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
