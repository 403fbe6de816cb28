// Stand-in for the media player SDK (com.netease.cloudmusic.media.player): a plain player that decodes and shows nothing.
package com.netease.cloudmusic.media.player;

public enum PlayStatus {
    STATUS_STOPPED, STATUS_PREPARING, STATUS_PREPARED, STATUS_PLAYING, STATUS_PAUSED, STATUS_ERROR
}
