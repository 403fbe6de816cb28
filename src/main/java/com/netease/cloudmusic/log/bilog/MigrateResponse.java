package com.netease.cloudmusic.log.bilog;

import java.util.ArrayList;
import java.util.List;

/**
 * What moving old logs into a new cache folder gave: an error code (0 when all went well) and the
 * names of the old files that were moved.
 */
public class MigrateResponse {
    int errorCode;
    final List<String> migratedFiles = new ArrayList<>();

    public int getErrorCode() {
        return errorCode;
    }

    public List<String> getMigratedFiles() {
        return migratedFiles;
    }
}
