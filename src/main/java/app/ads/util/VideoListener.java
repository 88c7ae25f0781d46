package app.ads.util;

/**
 * Listener of a VideoPlayer's video size and first rendered frame.
 */
public interface VideoListener {
    void onVideoSizeChanged(VideoDimensions video);

    void onSizeChanged(int width, int height, int rotationDegrees, float pixelRatio);

    void onFirstFrameRendered();
}
