package app.ads.util;

/**
 * A factory that declares no members; see NoopFactory.
 */
public interface Factory {
}
