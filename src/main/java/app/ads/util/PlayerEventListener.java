/*
 * Declares the player-level events: position jumps, media and track changes, play and loading
 * state, repeat and shuffle modes, errors and seeks. Most of them carry an int reason code with
 * the new value, so a listener can tell why a change happened.
 */
package app.ads.util;

/**
 * Player events.
 */
public interface PlayerEventListener {
    void onPositionChanged(PlaybackPosition oldPosition, PlaybackPosition newPosition, int reason);

    void onPositionDiscontinuity(int reason);

    void onMediaSourceChanged(MediaSourceInfo mediaSource, ManifestInfo manifest);

    void onIsPlayingChanged(boolean isPlaying);

    void onShuffleModeChanged(boolean shuffleModeEnabled);

    void onPlaybackParametersChanged(PlaybackSettings parameters);

    void onTracksChanged(TrackSet trackGroups, int reason);

    void onPlayWhenReadyChanged(boolean playWhenReady, int reason);

    /**
     * Reports playWhenReady and playbackState in one call, while onPlayWhenReadyChanged and
     * onPlaybackStateChanged report each one apart with a reason.
     */
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPlaybackStateChanged(PlaybackStateInfo state, int reason);

    void onLoadingChanged(boolean isLoading);

    void onPlayerError(PlaybackError error);

    void onRepeatModeChanged(int repeatMode);

    void onSeekProcessed(long elapsedRealtimeEpochOffsetMs);
}
