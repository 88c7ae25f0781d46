package app.ads.util;

/**
 * Receives the metadata of the playback.
 */
public interface MetadataOutputListener {
    void onMetadata(PlayerMetadata metadata);
}
