/*
 * FetchTask over a fixed list of processors. next walks the list once, front to back. The type
 * field records the thread type the chain last ran on, and RequestDispatcher compares it with each
 * processor's type to decide whether to switch threads.
 */
package com.netease.cloudmusic.ditto.structure;

import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import unnamed.ImageRequest2;

public class RequestChain implements Processor.FetchTask {

    /**
     * Starts at -1 so the first next() returns element 0. Past the end it keeps growing and next
     * keeps returning null.
     */
    private int index = -1;
    private final List<Processor> processors;
    private final ImageRequest2 requestData;
    private boolean cancelled;
    private int type;
    /**
     * Serves as the task id that RequestDispatcher uses to merge chains with the same id. A null
     * or empty value turns that merging off.
     */
    @Nullable
    private final String cacheKey;

    public RequestChain(List<Processor> processors, ImageRequest2 request) {
        this(processors, request, null);
    }

    @Override
    public Processor next() {
        // A null list behaves as an empty one: next returns null at once, and the dispatcher
        // treats that as success.
        if (processors != null && ++index < processors.size()) {
            return processors.get(index);
        }
        return null;
    }

    public RequestChain(List<Processor> processors, ImageRequest2 request, String uniqueId) {
        this.processors = processors;
        this.requestData = request;
        this.cacheKey = uniqueId;
        // 0 when created on the main thread, 1 otherwise
        type = Thread.currentThread() == Looper.getMainLooper().getThread() ? 0 : 1;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    public int getType() {
        return type;
    }

    /**
     * Set by RequestDispatcher just before it moves a step to another thread, so the following
     * step can compare against it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Nullable
    @Override
    public String getId() {
        return cacheKey;
    }

    @Override
    public ImageRequest2 request() {
        return requestData;
    }
}
