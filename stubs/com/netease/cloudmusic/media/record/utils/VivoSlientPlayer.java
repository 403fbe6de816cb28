// Stand-in for the media SDK's VivoSlientPlayer (com.netease.cloudmusic.media.record.utils): plays silence on vivo
// phones to keep their karaoke path open. No audio is played here; it keeps its playing state.
package com.netease.cloudmusic.media.record.utils;

public class VivoSlientPlayer {
    private boolean playing;

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
