package com.netease.cloudmusic.core.load;

import android.os.Bundle;

/**
 * A load broadcast read back by LoadManager.resultOf. type is 1 when a whole chain finished,
 * 2 for a progress report and 3 when a single task finished. state is the task's state (2
 * succeeded, 3 failed), extras the task's transaction bundle, output the task's result, and
 * progress the fraction done of a progress report.
 */
public class LoadResult {

    public final int type;
    public final int state;
    public final Bundle extras;
    public final Bundle output;
    public final float progress;

    LoadResult(int type, int state, Bundle extras, Bundle output, float progress) {
        this.type = type;
        this.state = state;
        this.extras = extras;
        this.output = output;
        this.progress = progress;
    }
}
