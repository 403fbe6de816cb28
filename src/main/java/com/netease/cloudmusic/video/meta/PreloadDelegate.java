package com.netease.cloudmusic.video.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the player events that arrive while preloading, in order, until they are replayed.
 */
public class PreloadDelegate {

    private final List<Runnable> callbacks = new ArrayList<>();

    public void addCallback(Runnable callback) {
        callbacks.add(callback);
    }

    public List<Runnable> getCallbacks() {
        return callbacks;
    }

    public boolean isEmpty() {
        return callbacks.isEmpty();
    }

    public void clear() {
        callbacks.clear();
    }
}
