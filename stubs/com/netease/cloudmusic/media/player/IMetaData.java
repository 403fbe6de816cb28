// Stand-in for the media player SDK (com.netease.cloudmusic.media.player): a plain player that decodes and shows nothing.
package com.netease.cloudmusic.media.player;

/** What the app describes a played source with; the player hands it back in every event. */
public interface IMetaData {
}
