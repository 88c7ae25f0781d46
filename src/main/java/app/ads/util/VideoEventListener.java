/*
 * Declares the callbacks a video renderer sends about input format, frame size, decoding, dropped
 * and rendered frames, and errors. Most of them match PlaybackEventDispatcher, so an implementer
 * can forward each one there.
 */
package app.ads.util;

/**
 * Video renderer events.
 */
public interface VideoEventListener {
    void onVideoInputFormatChanged(TrackFormat format);

    void onVideoSizeChanged(VideoDimensions video);

    /**
     * Takes no arguments, so it only says that frames were rendered; onRenderedFirstFrame names
     * the surface and the time.
     */
    void onFramesRenderedEvent();

    void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

    /**
     * type is an int here, while onVideoDecoderInitializedLong carries the decoder name and two
     * millisecond times.
     */
    void onVideoDecoderInitialized(int type, long initializedTimestampMs, long initializationDurationMs);

    void onVideoDecoderReleased(String decoderName);

    void onVideoInput(TrackFormat format, DecoderReuseInfo reuse);

    void onVideoDisabled(DecoderStats counters);

    void onVideoDecoderInitializedName(String decoderName);

    void onVideoError(Exception error);

    void onVideoDisabledDetails(DecoderStats counters);

    void onVideoDecoderInitializedLong(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onDroppedFrames(int count, long elapsedMs);

    void onRenderedFirstFrame(Object surface, long elapsedRealtimeEpochOffsetMs);
}
