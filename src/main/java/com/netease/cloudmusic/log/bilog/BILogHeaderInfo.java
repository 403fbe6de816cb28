package com.netease.cloudmusic.log.bilog;

/**
 * The header of one BI log file, filled in by BILoggerWrapper: the file's uuid and the range of
 * sequence numbers its records carry.
 */
public class BILogHeaderInfo {
    String uuid;
    long seqStart;
    long seqEnd;

    public String getUuid() {
        return uuid;
    }

    public long getSeqStart() {
        return seqStart;
    }

    public long getSeqEnd() {
        return seqEnd;
    }
}
