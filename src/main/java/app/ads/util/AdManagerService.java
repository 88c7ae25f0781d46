package app.ads.util;

import android.os.RemoteException;

import app.ads.dynamic.RemoteWrapper;

/**
 * The remote service that makes ad managers.
 */
public interface AdManagerService {
    Object newInterstitialAdManager(RemoteWrapper context, AdSpec adSpec, String adUnitId, AdapterCreator adapterCreator, int version) throws RemoteException;
}
