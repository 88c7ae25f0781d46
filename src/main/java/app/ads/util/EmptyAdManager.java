package app.ads.util;

/**
 * Placeholder manager handed out when no real ad manager can be made.
 */
public final class EmptyAdManager {
}
