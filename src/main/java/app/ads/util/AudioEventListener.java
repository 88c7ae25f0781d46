/*
 * Declares the callbacks an audio renderer sends as its decoder, input format, enabled state and
 * errors change; implementers decide what each event does.
 */
package app.ads.util;

/**
 * Audio renderer events.
 */
public interface AudioEventListener {
    void onSkipSilenceChanged(boolean skipSilenceEnabled);

    void onAudioInputFormatChanged(TrackFormat format);

    /**
     * Both times are in milliseconds: when the decoder finished initializing and how long
     * initializing took.
     */
    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioInput(TrackFormat format, DecoderReuseInfo reuse);

    void onAudioDisabled(DecoderStats counters);

    void onAudioEnabled(DecoderStats counters);

    void onAudioDecoderError(Exception error);

    void onAudioError(Exception error);
}
