package com.netease.cloudmusic.core.statistic;

import java.io.File;

/**
 * Joins a directory and a child name into one path, as the BI log migration builds its per-topic
 * folders.
 */
class PathUtils {

    static String join(String parent, String child) {
        return new File(parent, child).getPath();
    }
}
