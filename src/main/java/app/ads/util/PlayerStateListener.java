package app.ads.util;

/**
 * Told whether the player is playing.
 */
public interface PlayerStateListener {
    void setPlaying(boolean playing);
}
