/*
 * Keeps the playback state that a PlayerListener writes and reads back: the playing flag and how
 * many times it changed, the video size, the output surface and its size, and the audio and video
 * formats and decoder stats. Every accessor is static and takes the player, and the object only
 * stores what it is given. The dispatcher passed to the constructor is where events go on. Until a
 * setter runs, each reference is null, each count and size is zero, and playing is false.
 */
package app.ads.util;

import android.graphics.SurfaceTexture;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the state a PlayerListener sets and hands it back; events go on to its dispatcher.
 */
public final class VideoPlayer {
    /**
     * Set once in the constructor and never replaced, so every event for this player reaches the
     * same dispatcher.
     */
    private final PlaybackEventDispatcher eventDispatcher;
    /**
     * A copy-on-write set: adding a listener twice keeps one entry, and listeners can be added or
     * removed while others are being notified, because iteration reads a snapshot.
     */
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    private boolean playing;
    /**
     * Counts only the notifyPlayingChanged calls; setPlaying does not change it.
     */
    private int playingChanges;
    private VideoDimensions videoDimensions;
    /**
     * Written by both attachSurfaceTexture and setOutputSurface, so whichever ran last decides the
     * surface.
     */
    private Object outputSurface;
    /**
     * Zero until updateSurfaceSize runs, and it always changes together with surfaceHeight.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    private TrackFormat videoFormat;
    private TrackFormat audioFormat;
    private DecoderStats videoStats;
    private DecoderStats audioStats;

    public VideoPlayer(PlaybackEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    public static PlaybackEventDispatcher getEventDispatcher(VideoPlayer player) {
        return player.eventDispatcher;
    }

    /**
     * The live set: listeners added to it hear the player's video events.
     */
    public static CopyOnWriteArraySet<VideoListener> getVideoListeners(VideoPlayer player) {
        return player.videoListeners;
    }

    public static boolean getPlaying(VideoPlayer player) {
        return player.playing;
    }

    public static void setPlaying(VideoPlayer player, boolean playing) {
        player.playing = playing;
    }

    /**
     * Counts each change of the playing state it is told of.
     */
    public static void notifyPlayingChanged(VideoPlayer player) {
        // An int counter, so past Integer.MAX_VALUE changes it wraps to a negative number.
        player.playingChanges++;
    }

    public static int getPlayingChanges(VideoPlayer player) {
        return player.playingChanges;
    }

    /**
     * The player keeps no state derived from the playback state, so there is nothing to recompute.
     */
    public static void refreshPlaybackState(VideoPlayer player) {
    }

    public static VideoDimensions getVideoDimensions(VideoPlayer player) {
        return player.videoDimensions;
    }

    public static void setVideoDimensions(VideoPlayer player, VideoDimensions videoDimensions) {
        player.videoDimensions = videoDimensions;
    }

    /**
     * The texture becomes the output surface.
     */
    public static void attachSurfaceTexture(VideoPlayer player, SurfaceTexture texture) {
        // Replaces any surface set earlier by setOutputSurface; getOutputSurface then returns this
        // texture.
        player.outputSurface = texture;
    }

    public static Object getOutputSurface(VideoPlayer player) {
        return player.outputSurface;
    }

    public static void setOutputSurface(VideoPlayer player, Object surface) {
        player.outputSurface = surface;
    }

    public static int getSurfaceWidth(VideoPlayer player) {
        return player.surfaceWidth;
    }

    public static int getSurfaceHeight(VideoPlayer player) {
        return player.surfaceHeight;
    }

    /**
     * Sets both sizes in one call, so a reader never sees the new width paired with the old height
     * on this thread.
     */
    public static void updateSurfaceSize(VideoPlayer player, int width, int height) {
        player.surfaceWidth = width;
        player.surfaceHeight = height;
    }

    public static void setVideoFormat(VideoPlayer player, TrackFormat format) {
        player.videoFormat = format;
    }

    public static TrackFormat getAudioFormat(VideoPlayer player) {
        return player.audioFormat;
    }

    public static void setAudioFormat(VideoPlayer player, TrackFormat format) {
        player.audioFormat = format;
    }

    public static void setVideoStats(VideoPlayer player, DecoderStats stats) {
        player.videoStats = stats;
    }

    public static DecoderStats getAudioStats(VideoPlayer player) {
        return player.audioStats;
    }

    public static void setAudioStats(VideoPlayer player, DecoderStats stats) {
        player.audioStats = stats;
    }
}
