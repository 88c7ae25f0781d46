// Stand-in for the Pangle ad manager: creates ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    /** Only keeps the context (it may not be ready yet, e.g. an activity under construction). */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
