// Stand-in for the media SDK's in-ear monitor playback (com.netease.cloudmusic.media.record.AudioTrackThread): a
// thread that plays the captured voice back to the headphones. No audio is played here; it only keeps its state.
package com.netease.cloudmusic.media.record;

public class AudioTrackThread {
    private boolean running;

    public void start() {
        if (running) {
            throw new IllegalThreadStateException("already started");
        }
        running = true;
    }

    public void destroy() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
