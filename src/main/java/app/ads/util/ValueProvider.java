package app.ads.util;

/**
 * Provides a value.
 */
public interface ValueProvider {
    Object get();
}
