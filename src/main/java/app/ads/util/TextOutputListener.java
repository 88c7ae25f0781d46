package app.ads.util;

import java.util.List;

/**
 * Receives the text cues of the playback.
 */
public interface TextOutputListener {
    void onCues(List cues);
}
