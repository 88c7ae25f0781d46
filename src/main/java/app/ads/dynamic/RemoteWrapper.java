package app.ads.dynamic;

/**
 * Wraps an object, such as a Context, that cannot itself cross a binder call.
 */
public final class RemoteWrapper {
    private final Object wrapped;

    private RemoteWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static RemoteWrapper wrap(Object object) {
        return new RemoteWrapper(object);
    }
}
