/*
 * Deducts the combo's total worth from the cached balance before a paid send, so the balance drops
 * at once, and postpones any balance query already pending for the same combine key.
 */
package com.netease.play.gift.send.segment;

import android.os.Handler;

import com.netease.play.gift.IGiftService;
import com.netease.play.gift.meta.Gift;

import unnamed.GiftComboState;
import unnamed.ServiceFacade;

public class BeforeSegment extends BaseSegment<Gift> {
    @Override
    protected boolean doRun(Segment.SegmentContext<Gift> context) {
        GiftComboState state = context.getSendInfo();
        long oldBalance = ServiceFacade.getService(IGiftService.class).getBalance();
        long newBalance = oldBalance - state.getTotalWorth();

        boolean balanceUpdated = oldBalance != newBalance;
        if (balanceUpdated) {
            ServiceFacade.getService(IGiftService.class).setBalance(newBalance);
        }

        // prolong pending balance query task, if exist
        Runnable pendingTask = context.getPendingTasks().get(state.getCombineKey());
        // Reposting restarts the 2000 ms delay, so while sends keep arriving the query waits until
        // 2000 ms after the latest one.
        if (pendingTask != null) {
            Handler handler = context.getHandler();
            handler.removeCallbacks(pendingTask);
            handler.postDelayed(pendingTask, 2000);
        }
        return true;
    }
}
