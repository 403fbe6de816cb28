package com.netease.play.gift.send.segment;

/**
 * A segment whose step finishes at once: doRun does the work and its result ends the step.
 */
public abstract class BaseSegment<T> implements Segment<T> {

    @Override
    public void run(SegmentContext<T> segmentChain, StepCallback callback) {
        callback.onDone(doRun(segmentChain));
    }

    protected abstract boolean doRun(SegmentContext<T> context);
}
