/*
 * Stops a Looper, given directly or through its Handler, and ignores null.
 */
package com.netease.yunxin.lite.util;

import android.os.Handler;
import android.os.Looper;

public class LooperUtils {

    public static void quitSafely(Handler handler){
        if (handler == null) {
            return;
        }
        // quitSafely, available from API 18, still runs messages already due and drops later ones;
        // on older releases quit discards every pending message.
        if(Compatibility.runningOnJellyBeanMR2OrHigher()) {
            handler.getLooper().quitSafely();
        }else{
            handler.getLooper().quit();
        }
    }

    public static void quitSafely(Looper looper){
        if (looper == null) {
            return;
        }
        if(Compatibility.runningOnJellyBeanMR2OrHigher()) {
            looper.quitSafely();
        }else{
            looper.quit();
        }
    }

    public static void quit(Handler handler){
        if (handler == null) {
            return;
        }

        try{
            // Posting quit onto the looper's own queue lets every message already queued ahead of
            // it run first; any exception from posting is ignored.
            handler.post(handler.getLooper()::quit);
        }catch (Exception e){}
    }

}
