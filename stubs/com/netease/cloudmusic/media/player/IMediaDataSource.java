// Stand-in for the media player SDK (com.netease.cloudmusic.media.player): a plain player that decodes and shows nothing.
package com.netease.cloudmusic.media.player;

import java.io.IOException;
import java.io.Serializable;

/** A source that the player reads bytes from by offset. */
public interface IMediaDataSource extends Serializable {
    String getPath();

    long getSize() throws IOException;

    int readAt(long offset, byte[] buf, int sOffset, int size) throws IOException;

    void close() throws IOException;
}
