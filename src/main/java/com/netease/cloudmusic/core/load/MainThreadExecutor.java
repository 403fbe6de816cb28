package com.netease.cloudmusic.core.load;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the dispatcher's bookkeeping on the main thread, so its maps are only touched there.
 */
class MainThreadExecutor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    void post(Runnable runnable) {
        handler.post(runnable);
    }
}
