// Stand-in for the media SDK's MediaFilterType (com.netease.cloudmusic.media.record.filter.helper): the built-in colour
// filters of the camera view. The stand-in renders no filter, so it names only "none".
package com.netease.cloudmusic.media.record.filter.helper;

public enum MediaFilterType {
    NONE
}
