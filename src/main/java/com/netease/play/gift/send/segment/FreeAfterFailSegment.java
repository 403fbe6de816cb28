/*
 * Handles a pack-item send after its result arrives. A code-200 result with a nonnegative balance
 * becomes a new Property whose count is the returned balance; that count is copied into the item
 * and pushed through the context's updater. Otherwise the gift count is added back to the item's
 * count, either at once or, while a continuous gift is still sending, 2000 ms later under the
 * combine key.
 */
package com.netease.play.gift.send.segment;

import android.os.Handler;

import com.netease.play.gift.meta.Gift;
import com.netease.play.gift.meta.PackItem;
import com.netease.play.gift.meta.Property;
import com.netease.play.gift.send.GiftResult;

import java.util.Map;

import unnamed.GiftComboState;

public class FreeAfterFailSegment extends BaseSegment<PackItem> {
    @Override
    protected boolean doRun(Segment.SegmentContext<PackItem> context) {
        GiftResult result = ((SegmentChain<PackItem>) context).getMyResult();
        GiftComboState state = context.getSendInfo();
        Property property = null;
        // verify the property
        if (result != null && result.getBalance() >= 0 && result.getCode() == 200) {
            property = context.getData().getProperty();
            property = new Property(result.getBalance(), property.getVersion(), property.getPromotionVO());
        }
        if (property != null && result.getProperty() != null) {
            property.setExpiredTime(result.getProperty().getExpiredTime());
        }

        boolean isContinuous = ((Gift) context.getData().getData()).isContinuous();
        if (property != null) {
            context.getData().getProperty().setNum(property.getNum());
            context.update(state, property, false);
        } else {
            // restore the deducted count, deferred while a continuous send is in progress
            if (isContinuous && state.getSending()) {
                // An earlier task under this key is removed from the handler and overwritten in
                // the map, so only the newest restore runs.
                String combineKey = state.getCombineKey();
                Map<String, Runnable> pendingTasks = context.getPendingTasks();
                Runnable pendingTask = pendingTasks.get(combineKey);
                Handler handler = context.getHandler();
                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask);
                }
                pendingTask = () -> {
                    Property p = context.getData().getProperty();
                    p.setNum(p.getNum() + state.getGiftCount());
                    context.update(state, p, false);
                    pendingTasks.remove(combineKey);
                };
                pendingTasks.put(combineKey, pendingTask);
                handler.postDelayed(pendingTask, 2000);
            } else {
                Property p = context.getData().getProperty();
                p.setNum(p.getNum() + state.getGiftCount());
                context.update(state, p, false);
            }
        }
        return true;
    }
}
