package app.ads.util;

/**
 * Ad object passed through the ad calls; no caller calls its members.
 */
public interface AdapterCreator {
}
