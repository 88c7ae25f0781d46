package app.ads.util;

import android.content.Context;
import android.os.RemoteException;

/**
 * The in-process factory that makes ad managers.
 */
public interface AdManagerFactory {
    Object createManager(Context context, AdSpec adSpec, String adUnitId, AdapterCreator adapterCreator, int type) throws RemoteException;
}
