package app.ads.util;

import android.os.RemoteException;

/**
 * A task that makes its result in one of three ways: an in-process factory, a remote service, or a
 * placeholder.
 */
public abstract class AdTask {
    public abstract Object createPlaceholder();

    public abstract Object createFromFactory() throws RemoteException;

    public abstract Object createFromRemote(AdManagerService service) throws RemoteException;
}
