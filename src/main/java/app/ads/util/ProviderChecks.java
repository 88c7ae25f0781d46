package app.ads.util;

public final class ProviderChecks {
    /**
     * A provider may not return null.
     */
    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a provider");
        }
    }
}
