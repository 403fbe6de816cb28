package com.netease.play.gift.send.segment;

import android.os.Handler;

import java.util.Map;

/**
 * For continuous gifts only: a failed send ends the combo, so the work that was held back for the
 * combo (a balance query or a count to give back) runs at once instead of after the delay.
 */
public class ContinuousFailSegment<T> extends BaseSegment<T> implements Segment.WorkCondition {
    @Override
    protected boolean doRun(Segment.SegmentContext<T> context) {
        String combineKey = context.getSendInfo().getCombineKey();
        Map<String, Runnable> pendingTasks = context.getPendingTasks();
        Runnable pendingTask = pendingTasks.remove(combineKey);
        if (pendingTask != null) {
            Handler handler = context.getHandler();
            handler.removeCallbacks(pendingTask);
            pendingTask.run();
        }
        return true;
    }

    @Override
    public boolean work(Segment.SegmentContext context) {
        return !((SegmentChain) context).isSuccess();
    }
}
