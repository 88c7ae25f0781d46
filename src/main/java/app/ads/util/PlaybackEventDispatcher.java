/*
 * Collects in one interface the video and audio renderer events, seek and frame events that a
 * VideoPlayer passes on. Its video methods match VideoEventListener, and its audio decoder methods
 * match AudioEventListener. A VideoPlayer holds one dispatcher for its lifetime and sends every
 * event to it.
 */
package app.ads.util;

/**
 * Receives the decoder, render and seek events a VideoPlayer passes on.
 */
public interface PlaybackEventDispatcher {
    void onVideoSizeChanged(VideoDimensions video);

    /**
     * totalProcessingOffsetUs is summed over frameCount frames, in microseconds, so 30000 over 3
     * frames averages 10000 µs per frame.
     */
    void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

    /**
     * Here the decoder is given by an int type; onVideoDecoderInitializedLong gives its name and
     * two millisecond times instead.
     */
    void onVideoDecoderInitialized(int type, long initializedTimestampMs, long initializationDurationMs);

    void onVideoDecoderReleased(String decoderName);

    void onVideoInput(TrackFormat format, DecoderReuseInfo reuse);

    void onVideoDisabled(DecoderStats counters);

    void onVideoDecoderInitializedName(String decoderName);

    void onVideoError(Exception error);

    void onVideoDisabledDetails(DecoderStats counters);

    void onVideoDecoderInitializedLong(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioInput(TrackFormat format, DecoderReuseInfo reuse);

    void onAudioDisabled(DecoderStats counters);

    void onAudioEnabled(DecoderStats counters);

    void onAudioDecoderError(Exception error);

    void onAudioError(Exception error);

    void onSeekProcessed(long elapsedRealtimeEpochOffsetMs);

    /**
     * count is the number of frames dropped within elapsedMs milliseconds.
     */
    void onDroppedFrames(int count, long elapsedMs);

    /**
     * surface is typed Object, matching VideoPlayer, which keeps its output surface as Object too.
     */
    void onRenderedFirstFrame(Object surface, long elapsedRealtimeEpochOffsetMs);
}
