package com.netease.cloudmusic.video.datasource;

import unnamed.HttpConnectionCall;

/**
 * Makes the call that fetches a range of a video for HttpVideoDataSource, or null to leave the
 * source to the next factory.
 */
public interface CallFactory {
    HttpConnectionCall create(String sourceId);
}
