/*
 * Runs a list of segments in order over one send. runNext advances an index, skips segments whose
 * WorkCondition returns false, and gives each segment a callback that starts the next one only on
 * success. Send info, data, the pending-task map, the handler and the observer are fixed at
 * construction, while the result is set later by a send segment.
 */
package com.netease.play.gift.send.segment;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.netease.play.gift.meta.SelectedInfo;
import com.netease.play.gift.send.GiftResult;

import java.util.List;
import java.util.Map;

import unnamed.GiftComboState;

public abstract class SegmentChain<T> implements Segment.SegmentContext<T> {
    private final GiftComboState sendInfo;
    private final List<Segment> segments;
    private final Map<String, Runnable> pendingTasks;
    private final Handler handler;
    private final T data;
    private final Observer observer;

    private final Segment.StepCallback stepCallback = this::onStepResult;

    private GiftResult result;

    /**
     * Starts at -1 so that the first nextSegment call pre-increments it to 0.
     */
    private int segmentIndex = -1;

    public SegmentChain(List<Segment> segments, GiftComboState sendInfo, Map<String, Runnable> pendingTasks, Handler handler, T data, Observer observer) {
        this.segments = segments;
        this.sendInfo = sendInfo;
        this.pendingTasks = pendingTasks;
        this.handler = handler;
        this.data = data;
        this.observer = observer;
    }

    @Override
    public void runNext() {
        Segment<T> segment = nextSegment();
        if (segment == null) {
            return;
        } else if (segment instanceof Segment.WorkCondition && !((Segment.WorkCondition)segment).work(this)) {
            // Skipping recurses into runNext, so each skipped segment adds one stack frame.
            this.runNext();
        } else {
            segment.run(this, stepCallback);
        }
    }

    public Segment<T> nextSegment() {
        // A null list or an index past the end yields null, which ends runNext; the index still
        // grows, so later calls also return null.
        if (segments != null && ++segmentIndex < segments.size()) {
            return segments.get(segmentIndex);
        }

        return null;
    }

    /**
     * A false result stops the chain, and no later segment runs.
     */
    private void onStepResult(boolean isSuccess) {
        if (isSuccess) {
            runNext();
        }
    }

    @Override
    public GiftComboState getSendInfo() {
        return sendInfo;
    }

    @Override
    public Map<String, Runnable> getPendingTasks() {
        return pendingTasks;
    }

    public Observer getObserver() {
        return observer;
    }

    public GiftResult getMyResult() {
        return result;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public boolean isSuccess() {
        // Only a non-null result with code 200 counts as success.
        return result != null && result.getCode() == 200;
    }

    public void setResult(GiftResult result) {
        this.result = result;
    }

    public abstract void setSelectedInfo(SelectedInfo selectedInfo);

}
