package com.netease.cloudmusic.video.meta;

import android.text.TextUtils;

import unnamed.MediaInfo2;

/**
 * A remote video as the system player sees it: its url, size, type, and the cache key it is known
 * by. With a key the key is used, else one is worked out from the url.
 */
public class VideoInfo implements MediaInfo2 {

    private String id;
    private long size;
    private int type;
    private String sourceKey;
    private boolean local;

    public void setId(String id) {
        this.id = id;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isLocal() {
        return local;
    }

    @Override
    public boolean isAvailable() {
        return !TextUtils.isEmpty(sourceKey);
    }

    @Override
    public String getUrl() {
        return id;
    }

    @Override
    public String getMimeType() {
        return null;
    }

    @Override
    public int getStatus() {
        return type;
    }

    @Override
    public String getEtag() {
        return sourceKey;
    }

    @Override
    public long getLength() {
        return size;
    }
}
