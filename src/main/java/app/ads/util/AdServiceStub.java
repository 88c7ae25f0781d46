/*
 * Declares a binder interface (it extends IInterface) for delivering ad events, errors, requests,
 * load, show, click and close results, listener and callback registration, and ad creation. Each
 * method may throw RemoteException because a call can cross a process boundary. Only getController
 * returns a value; all other methods are void.
 */
package app.ads.util;

import android.os.IInterface;
import android.os.RemoteException;

import app.ads.api.CloseDetails;
import app.ads.api.ErrorDetails;

public interface AdServiceStub extends IInterface {
    void onEvent(AdEvent event) throws RemoteException;

    void registerListener(String name, CustomAdListener listener, CustomClickListener clickListener) throws RemoteException;

    void setCallback(AdCallback callback) throws RemoteException;

    void onError(ErrorDetails error) throws RemoteException;

    void onRequest(AdRequestInfo request) throws RemoteException;

    void onAdClosed(CloseDetails details) throws RemoteException;

    void onLoaded(LoadedAdInfo loaded) throws RemoteException;

    void onFailed(FailureInfo failure) throws RemoteException;

    AdController getController() throws RemoteException;

    void createAd(AdTemplate template, AdSpec adSpec) throws RemoteException;

    void onSignal(SignalInfo signal) throws RemoteException;

    void onShown(ShownAdInfo shown) throws RemoteException;

    void onClicked(ClickInfo click) throws RemoteException;
}
