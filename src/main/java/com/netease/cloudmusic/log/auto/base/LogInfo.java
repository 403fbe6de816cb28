package com.netease.cloudmusic.log.auto.base;

/**
 * What an impression of a list row carries to its ViewLogListener: the row's item and its
 * adapter position.
 */
public class LogInfo {

    private final Object data;

    private final int position;

    public LogInfo(Object data, int position) {
        this.data = data;
        this.position = position;
    }

    public Object getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }
}
