/*
 * A single object receives surface, video, audio, text, metadata and player-state callbacks and
 * applies them to a VideoPlayer through its static accessors. Most decoder and rendering callbacks
 * are forwarded unchanged to the player's event dispatcher. Several callbacks also cache the
 * latest format or decoder stats on the player, and the disabled callbacks clear them. Surface
 * callbacks keep the player's recorded surface size in step, reporting 0 by 0 when a surface goes
 * away. Many callbacks have empty bodies and ignore their events.
 */
package app.ads.util;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.TextureView;

import java.util.List;

public final class PlayerListener implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener, VideoEventListener, AudioEventListener, TextOutputListener, MetadataOutputListener, AudioFocusListener, NoisyAudioListener, VolumeListener, PlayerEventListener, PlayerStateListener{

    public PlayerListener(VideoPlayer player, PlayerAccess access){
        this.player = player;
    }

    @Override
    public void onPositionChanged(PlaybackPosition oldPosition, PlaybackPosition newPosition, int reason) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onMediaSourceChanged(MediaSourceInfo mediaSource, ManifestInfo manifest) {

    }

    @Override
    public void onSkipSilenceChanged(boolean skipSilenceEnabled) {

    }

    @Override
    public void onAudioInputFormatChanged(TrackFormat format) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onShuffleModeChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackSettings parameters) {

    }

    @Override
    public void onTracksChanged(TrackSet trackGroups, int reason) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

    }

    @Override
    public void onVideoInputFormatChanged(TrackFormat format) {

    }

    @Override
    public void onCues(List cues) {

    }

    @Override
    public void setPlaying(boolean playing) {
        // Returns early when the stored state already matches, so notifyPlayingChanged runs only
        // on a real change; calling setPlaying(true) twice notifies once.
        if (VideoPlayer.getPlaying(player) == playing) {
            return;
        }
        // The new state is stored before the notification, so any code that reads getPlaying
        // during notifyPlayingChanged sees the updated value.
        VideoPlayer.setPlaying(player, playing);
        VideoPlayer.notifyPlayingChanged(player);
    }

    @Override
    public void onVideoSizeChanged(VideoDimensions video) {
        // The dimensions are stored on the player first, then sent to the dispatcher, and only
        // then given to the individual video listeners.
        VideoPlayer.setVideoDimensions(player, video);
        VideoPlayer.getEventDispatcher(player).onVideoSizeChanged(video);
        for(VideoListener videoListener : VideoPlayer.getVideoListeners(player)){
            videoListener.onVideoSizeChanged(video);
            // Each listener gets the change twice, first as the object and then as separate width,
            // height, rotation and pixel-ratio values.
            videoListener.onSizeChanged(video.width, video.height, video.rotationDegrees, video.pixelRatio);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The new texture is attached, and its size is taken from the callback arguments rather
        // than read from the texture.
        VideoPlayer.attachSurfaceTexture(player, texture);
        VideoPlayer.updateSurfaceSize(player, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true below lets TextureView release the texture itself, so the player's output
        // surface is detached first and nothing is left pointing at it.
        VideoPlayer.setOutputSurface(player, null);
        VideoPlayer.updateSurfaceSize(player, 0, 0);
        return true;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // This refresh is shared with onLoadingChanged and onRepeatModeChanged; none of them
        // passes its arguments on, because refreshPlaybackState takes only the player.
        VideoPlayer.refreshPlaybackState(player);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        // A texture resize only updates the recorded size; the attached texture stays the same.
        VideoPlayer.updateSurfaceSize(player, width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder h) {

    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateInfo state, int reason) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
        // On the SurfaceHolder path only the size is tracked, because surfaceCreated is empty and
        // the holder's surface is not attached here.
        VideoPlayer.updateSurfaceSize(player, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the size is reset to 0 by 0 here; the player's output surface setting is left as it
        // was.
        VideoPlayer.updateSurfaceSize(player, 0, 0);
    }

    @Override
    public void onMetadata(PlayerMetadata metadata) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        VideoPlayer.refreshPlaybackState(player);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {

    }

    @Override
    public void onPlayerError(PlaybackError error) {

    }

    @Override
    public void onFramesRenderedEvent() {

    }

    @Override
    public void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, final int frameCount) {
        // Pure pass-through to the dispatcher with no change to player state, like the decoder
        // initialized and released, error, dropped-frame and seek callbacks below.
        VideoPlayer.getEventDispatcher(player).onVideoFrameProcessingOffset(totalProcessingOffsetUs, frameCount);
    }

    @Override
    public void onVideoDecoderInitialized(int type, long initializedTimestampMs, final long initializationDurationMs) {
        VideoPlayer.getEventDispatcher(player).onVideoDecoderInitialized(type, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onVideoDecoderReleased(String decoderName) {
        VideoPlayer.getEventDispatcher(player).onVideoDecoderReleased(decoderName);
    }

    @Override
    public void onVideoInput(TrackFormat format, DecoderReuseInfo reuse) {
        // The video format is cached on the player before the dispatcher hears of it, so the
        // stored format is already current while the dispatcher handles the event.
        VideoPlayer.setVideoFormat(player, format);
        VideoPlayer.getEventDispatcher(player).onVideoInput(format, reuse);
    }

    @Override
    public void onVideoDisabled(DecoderStats counters) {
        // Stores the counters as the player's current video stats, then dispatches; the video
        // format and stats are set to null only in onVideoDisabledDetails.
        VideoPlayer.setVideoStats(player, counters);
        VideoPlayer.getEventDispatcher(player).onVideoDisabled(counters);
    }

    @Override
    public void onVideoDecoderInitializedName(String decoderName) {
        VideoPlayer.getEventDispatcher(player).onVideoDecoderInitializedName(decoderName);
    }

    @Override
    public void onVideoError(Exception error) {
        VideoPlayer.getEventDispatcher(player).onVideoError(error);
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, final long initializationDurationMs) {
        VideoPlayer.getEventDispatcher(player).onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onAudioInput(TrackFormat format, DecoderReuseInfo reuse) {
        // The audio format is cached before dispatching, in the same order as onVideoInput.
        VideoPlayer.setAudioFormat(player, format);
        VideoPlayer.getEventDispatcher(player).onAudioInput(format, reuse);
    }

    @Override
    public void onAudioDisabled(DecoderStats counters) {
        // The dispatcher is told first and the audio format and stats are nulled afterwards, so
        // the player still holds the old values while the dispatcher runs.
        VideoPlayer.getEventDispatcher(player).onAudioDisabled(counters);
        VideoPlayer.setAudioFormat(player, null);
        VideoPlayer.setAudioStats(player, null);
    }

    @Override
    public void onVideoDisabledDetails(DecoderStats counters) {
        // Same order as onAudioDisabled, dispatch first and then clear, applied to the video
        // format and stats.
        VideoPlayer.getEventDispatcher(player).onVideoDisabledDetails(counters);
        VideoPlayer.setVideoFormat(player, null);
        VideoPlayer.setVideoStats(player, null);
    }

    @Override
    public void onAudioEnabled(DecoderStats counters) {
        // The stats stored here are the ones onAudioDisabled later sets to null.
        VideoPlayer.setAudioStats(player, counters);
        VideoPlayer.getEventDispatcher(player).onAudioEnabled(counters);
    }

    @Override
    public void onVideoDecoderInitializedLong(String decoderName, long initializedTimestampMs, final long initializationDurationMs) {
        VideoPlayer.getEventDispatcher(player).onVideoDecoderInitializedLong(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onAudioDecoderError(Exception error) {
        VideoPlayer.getEventDispatcher(player).onAudioDecoderError(error);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // A repeat-mode change triggers the same full state refresh as loading and player-state
        // changes; the mode value itself is not stored.
        VideoPlayer.refreshPlaybackState(player);
    }

    @Override
    public void onSeekProcessed(final long elapsedRealtimeEpochOffsetMs) {
        VideoPlayer.getEventDispatcher(player).onSeekProcessed(elapsedRealtimeEpochOffsetMs);
    }

    @Override
    public void onAudioError(Exception error) {
        VideoPlayer.getEventDispatcher(player).onAudioError(error);
    }

    @Override
    public void onDroppedFrames(final int count, final long elapsedMs) {
        VideoPlayer.getEventDispatcher(player).onDroppedFrames(count, elapsedMs);
    }

    @Override
    public void onRenderedFirstFrame(Object surface, final long elapsedRealtimeEpochOffsetMs) {
        // The dispatcher always receives the event. Video listeners hear onFirstFrameRendered only
        // when the rendered surface is the same object, by reference, as the player's current
        // output surface. A frame reported for any other surface reaches only the dispatcher.
        VideoPlayer.getEventDispatcher(player).onRenderedFirstFrame(surface, elapsedRealtimeEpochOffsetMs);
        if (VideoPlayer.getOutputSurface(player) == surface) {
            for(VideoListener videoListener : VideoPlayer.getVideoListeners(player)){
                videoListener.onFirstFrameRendered();
            }
        }
    }

    /**
     * Every forwarding call targets this player; it is set once in the constructor and shared by
     * all callbacks.
     */
    public final VideoPlayer player;
}
