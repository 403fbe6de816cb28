// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog): no native log writer here, so lines go to the Android log.
package com.tencent.mars.xlog;

/** The xlog writer; without its native library the lines go to the Android log. */
public class Xlog implements Log.LogImp {
    @Override
    public void logD(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    @Override
    public void logI(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
