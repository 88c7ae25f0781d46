package app.ads.util;

/**
 * The size of a video, its rotation and its pixel aspect ratio.
 */
public final class VideoDimensions {
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final float pixelRatio;

    public VideoDimensions(int width, int height, int rotationDegrees, float pixelRatio) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.pixelRatio = pixelRatio;
    }
}
