/*
 * Defines the step contract for the gift-send pipeline. A segment works on a shared context and
 * reports through StepCallback, and a segment that also implements WorkCondition can be skipped.
 */
package com.netease.play.gift.send.segment;

import android.os.Handler;

import com.netease.cloudmusic.INoProguard;
import com.netease.play.gift.meta.Property;

import java.util.Map;

import unnamed.GiftComboState;

public interface Segment<T> extends INoProguard {
    void run(SegmentContext<T> segmentChain, StepCallback callback);

    interface StepCallback {
        void onDone(boolean isSuccess);
    }

    interface PropertyUpdater {
        void update(GiftComboState sendInfo, Property property, boolean isPreUpdate);
    }

    /**
     * Besides the send info and data, the context exposes the delayed-task map keyed by combine
     * key and the handler that runs those tasks.
     */
    interface SegmentContext<T> extends Segment.PropertyUpdater {
        GiftComboState getSendInfo();

        Map<String, Runnable> getPendingTasks();

        void runNext();

        T getData();

        Handler getHandler();
    }

    interface WorkCondition {
        boolean work(SegmentContext context);
    }
}
