/*
 * Before a pack-item send, lowers the item's count by the gift count and pushes it as a
 * pre-update, except while a continuous gift is already sending. In every case, a property update
 * pending for the combine key is reposted.
 */
package com.netease.play.gift.send.segment;

import android.os.Handler;

import com.netease.play.gift.meta.Gift;
import com.netease.play.gift.meta.PackItem;
import com.netease.play.gift.meta.Property;

import unnamed.GiftComboState;

public class FreeBeforeSegment extends BaseSegment<PackItem> {
    @Override
    protected boolean doRun(Segment.SegmentContext<PackItem> context) {
        GiftComboState state = context.getSendInfo();
        Property property = context.getData().getProperty();
        boolean isContinuous = ((Gift) context.getData().getData()).isContinuous();
        if (!isContinuous || !state.getSending()) {
            // do ui and data update immediately
            property.setNum(property.getNum() - state.getGiftCount());
            context.update(state, property, true);
        }

        // prolong pending property update task, if exist
        Runnable pendingTask = context.getPendingTasks().get(state.getCombineKey());
        if (pendingTask != null) {
            Handler handler = context.getHandler();
            handler.removeCallbacks(pendingTask);
            // Reposting restarts the 2000 ms wait, so the server's count is applied only after
            // sends pause.
            handler.postDelayed(pendingTask, 2000);
        }
        return true;
    }
}
