package app.ads.util;

/**
 * Listener of playback events; ResultCallback only casts to it.
 */
public interface PlaybackEventListener {
}
