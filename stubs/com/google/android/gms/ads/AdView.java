// Stand-in for the Google Mobile Ads banner view: a plain FrameLayout that layouts declare and
// that the app fills with banner views itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
