package com.netease.cloudmusic.video.manager.server;

import android.util.SparseArray;
import android.view.Surface;

/**
 * Keeps the surfaces that clients handed to the players, by the client's hash code of the
 * surface, so a player rebinding the same view gets the surface it already had.
 */
public class SurfaceManager {

    private static final SurfaceManager INSTANCE = new SurfaceManager();

    private final SparseArray<Surface> surfaces = new SparseArray<>();

    public static SurfaceManager getInstance() {
        return INSTANCE;
    }

    public synchronized Surface getSurface(int hashCode) {
        return surfaces.get(hashCode);
    }

    public synchronized void putSurface(int hashCode, Surface surface) {
        surfaces.put(hashCode, surface);
    }
}
