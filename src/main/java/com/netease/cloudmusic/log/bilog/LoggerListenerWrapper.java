/*
 * Adapts native logger callbacks to a BatchCallback, and every method does nothing when the
 * listener is null. onUpload asks the listener for a status map over the given log-track ids. It
 * then sorts the map's keys into the caller-supplied success and fail lists.
 */
package com.netease.cloudmusic.log.bilog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.BatchCallback;

class LoggerListenerWrapper {
    private BatchCallback listener;

    LoggerListenerWrapper(BatchCallback listener) {
        this.listener = listener;
    }

    public void onError(int code, String errMsg) {
        if (null != listener) {
            listener.onError(code, errMsg);
        }
    }

    public void onLog(String text) {
       if (null != listener) {
           listener.onComplete(text);
       }
    }

    /**
     * The success and fail lists are filled in place and are not cleared first. Only keys present
     * in the returned map are added, so an id the listener leaves out lands in neither list.
     */
    public void onUpload(String type, String[] logtrack, ArrayList<String> success, ArrayList<String> fail) {
        if (null != listener) {
            HashMap<String, Boolean> status = listener.fetchStatusMap(type, new ArrayList<>
                    (Arrays.asList(logtrack)));
            for (String k : status.keySet()) {
                if (status.get(k)) {
                    success.add(k);
                } else {
                    fail.add(k);
                }
            }
        }
    }
}
