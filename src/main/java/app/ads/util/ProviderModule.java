package app.ads.util;

/**
 * Module a provider is created from; no caller reads its members.
 */
public final class ProviderModule {
}
