package app.ads.util;

/**
 * Access to the player handed to PlayerListener, which does not use it.
 */
public interface PlayerAccess {
}
