package app.ads.util;

/**
 * Player callback group; PlayerListener implements none of its events, so it has no members.
 */
public interface AudioFocusListener {
}
