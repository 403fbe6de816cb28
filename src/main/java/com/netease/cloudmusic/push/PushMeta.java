package com.netease.cloudmusic.push;

/**
 * What a push carries for routing and logging: the page to open (resUrl, or the resUrls list),
 * the push id and its operation type. The fields are read directly, and JSON keys match their
 * names.
 */
public class PushMeta {
    public String resUrl;

    public String[] resUrls;

    public long pushId;

    public int opType;
}
