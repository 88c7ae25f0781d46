package app.ads.util;

/**
 * Player event data passed through the player callbacks; no caller reads its members.
 */
public final class DecoderStats {
}
