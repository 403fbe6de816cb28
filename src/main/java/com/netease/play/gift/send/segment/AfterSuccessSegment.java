/*
 * Runs only when the chain holds a result with code 200. For a nonnegative returned balance it
 * schedules one balance query 2000 ms later under the combine key, replacing any query already
 * pending for that key, so rapid combo sends end in a single refresh.
 */
package com.netease.play.gift.send.segment;

import android.os.Handler;

import com.netease.play.gift.IGiftService;
import com.netease.play.gift.meta.Gift;
import com.netease.play.gift.send.GiftResult;

import java.util.Map;

import unnamed.GiftComboState;
import unnamed.ServiceFacade;

public class AfterSuccessSegment extends BaseSegment<Gift> implements Segment.WorkCondition {
    @Override
    protected boolean doRun(Segment.SegmentContext<Gift> context) {
        GiftResult result = ((SegmentChain<Gift>) context).getMyResult();
        GiftComboState state = context.getSendInfo();
        Gift gift = ((SegmentChain<Gift>) context).getData();

        long balance = result.getBalance();

        if (balance < 0) {
            return false;
        }

        String combineKey = state.getCombineKey();
        Map<String, Runnable> pendingTasks = context.getPendingTasks();
        Runnable pendingTask = pendingTasks.get(combineKey);
        Handler handler = context.getHandler();
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        // The task removes its own map entry, so BeforeSegment only postpones a query that is
        // still waiting.
        pendingTask = () -> {
            ServiceFacade.getService(IGiftService.class).queryBalance();
            pendingTasks.remove(combineKey);
        };
        pendingTasks.put(combineKey, pendingTask);
        handler.postDelayed(pendingTask, 2000);

        return false;
    }

    /**
     * SegmentChain.runNext skips this segment unless isSuccess() holds.
     */
    @Override
    public boolean work(Segment.SegmentContext context) {
        return ((SegmentChain) context).isSuccess();
    }
}
