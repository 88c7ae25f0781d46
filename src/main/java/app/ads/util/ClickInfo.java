package app.ads.util;

/**
 * Ad data passed through the ad calls; no caller reads its members.
 */
public final class ClickInfo {
}
