package app.ads.util;

/**
 * Receives a result.
 */
public interface ResultListener {
    void onResult(Object result);
}
