/*
 * After a code-200 pack-item send, builds a Property whose count is the returned balance, keeping
 * the local version and promotion and taking expiry from the result. It applies this through the
 * context's updater 2000 ms later under the combine key, cancelling any update already pending for
 * that key, so during a combo only the latest result is applied.
 */
package com.netease.play.gift.send.segment;

import android.os.Handler;

import com.netease.play.gift.meta.PackItem;
import com.netease.play.gift.meta.Property;
import com.netease.play.gift.send.GiftResult;

import java.util.Map;

import unnamed.GiftComboState;

public class FreeAfterSuccessSegment extends BaseSegment<PackItem> implements Segment.WorkCondition {
    @Override
    protected boolean doRun(Segment.SegmentContext<PackItem> context) {
        GiftResult result = ((SegmentChain<PackItem>) context).getMyResult();
        GiftComboState state = ((SegmentChain<PackItem>) context).getSendInfo();
        Property property = null;

        // verify the property
        if (result != null && result.getBalance() >= 0) {
            property = context.getData().getProperty();
            property = new Property(result.getBalance(), property.getVersion(), property.getPromotionVO());
        }
        // A null result or a negative balance leaves the item untouched.
        if (property == null) {
            return false;
        }
        if (result.getProperty() != null) {
            property.setExpiredTime(result.getProperty().getExpiredTime());
        }

        // apply the property returned by the server after a delay
        String combineKey = state.getCombineKey();
        Map<String, Runnable> pendingTasks = context.getPendingTasks();
        Runnable pendingTask = pendingTasks.get(combineKey);
        Handler handler = context.getHandler();
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        // A separate local is needed because the lambda can capture only effectively final
        // variables, and property is reassigned above.
        Property finalProperty = property;
        pendingTask = () -> {
            context.update(state, finalProperty, false);
            pendingTasks.remove(combineKey);
        };
        pendingTasks.put(combineKey, pendingTask);
        handler.postDelayed(pendingTask, 2000);
        return false;
    }

    @Override
    public boolean work(Segment.SegmentContext context) {
        return ((SegmentChain) context).isSuccess();
    }
}
