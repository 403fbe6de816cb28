package com.netease.cloudmusic.network.cronet;

import org.chromium.net.CronetException;

/**
 * A Cronet request that was canceled before it finished.
 */
public class CronetCanceledException extends CronetException {

    public CronetCanceledException() {
        super("Canceled", null);
    }
}
