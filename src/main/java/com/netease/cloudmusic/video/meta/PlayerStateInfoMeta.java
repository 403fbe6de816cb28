package com.netease.cloudmusic.video.meta;

import com.netease.cloudmusic.media.player.IMetaData;

/**
 * Tells the media player which video its state events are about.
 */
public class PlayerStateInfoMeta implements IMetaData {

    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
