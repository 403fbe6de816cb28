/*
 * Callbacks for playback start, stop and integer state changes.
 */
package unnamed;

public interface PlaybackListener2 {
    void onStart();

    void onStop();

    void onStateChanged(int state);
}
