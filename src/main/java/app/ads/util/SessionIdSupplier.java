/*
 * Each get call fetches the current session id from SessionIdSource and passes it through
 * ProviderChecks.checkNotNull before returning it.
 */
package app.ads.util;

public final class SessionIdSupplier implements ValueProvider {
    public SessionIdSupplier(ProviderModule module) {
    }

    @Override
    public final Object get() {
        String sessionId = SessionIdSource.getSessionId();
        ProviderChecks.checkNotNull(sessionId);
        return sessionId;
    }
}
