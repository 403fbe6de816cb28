// Stand-in for the media SDK's in-ear monitor playback on Huawei devices (com.netease.cloudmusic.media.record.widget.HuaweiAudioTrackThread): a
// thread that plays the captured voice back to the headphones. No audio is played here; it only keeps its state.
package com.netease.cloudmusic.media.record.widget;

public class HuaweiAudioTrackThread {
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
