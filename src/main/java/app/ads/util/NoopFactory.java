/*
 * Exposes one shared NoopFactory, typed as Factory, that declares no members of its own.
 */
package app.ads.util;

public final class NoopFactory implements Factory {
    public static final Factory INSTANCE = new NoopFactory();
}
