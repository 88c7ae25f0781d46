/*
 * Builds an interstitial ad manager from the context, ad spec, ad unit id and adapter creator that
 * the constructor stores. There are three ways to do it: a placeholder EmptyAdManager after
 * logging a fallback, a manager from the client's factory, or one from a remote AdManagerService.
 * The three overrides do not call one another.
 */
package app.ads.util;

import android.content.Context;
import android.os.RemoteException;

import app.ads.dynamic.RemoteWrapper;

public final class AdLoaderTask extends AdTask {
    public final Context context;
    public final AdClient client;
    public final AdSpec adSpec;
    public final String adUnitId;
    public final AdapterCreator adapterCreator;

    public AdLoaderTask(AdClient client, Context context, AdSpec adSpec, String adUnitId, AdapterCreator adapterCreator) {
        this.client = client;
        this.context = context;
        this.adSpec = adSpec;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    @Override
    public final Object createPlaceholder() {
        AdClient.logFallback(this.context, "interstitial");
        return new EmptyAdManager();
    }

    @Override
    public final Object createFromFactory() throws RemoteException {
        return AdClient.getManagerFactory(this.client).createManager(this.context, this.adSpec, this.adUnitId, this.adapterCreator, 2);
    }

    @Override
    public final Object createFromRemote(AdManagerService service) throws RemoteException {
        // Only this path wraps the context with RemoteWrapper before handing it over;
        // createFromFactory passes the raw Context.
        return service.newInterstitialAdManager(RemoteWrapper.wrap(this.context), this.adSpec, this.adUnitId, this.adapterCreator, 212104000);
    }

}
