package app.ads.api;

/**
 * Ad data passed through the ad calls; no caller reads its members.
 */
public final class CloseDetails {
}
