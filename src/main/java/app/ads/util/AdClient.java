package app.ads.util;

import android.content.Context;
import android.util.Log;

/**
 * Holds the in-process factory the ad tasks make their managers with.
 */
public final class AdClient {
    private final AdManagerFactory managerFactory;

    public AdClient(AdManagerFactory managerFactory) {
        this.managerFactory = managerFactory;
    }

    public static AdManagerFactory getManagerFactory(AdClient client) {
        return client.managerFactory;
    }

    /**
     * Logs that a placeholder stands in for the ad of the given kind.
     */
    public static void logFallback(Context context, String adKind) {
        Log.i("AdClient", "Using a placeholder " + adKind + " ad manager");
    }
}
