/*
 * Pairs each of FloatingIpcInterface's two calls with a blocking form, which throws
 * InterProcessException, and a form that returns LiveData in place of throwing.
 */
package com.netease.cloudmusic.live.demo.ipc;

import androidx.lifecycle.LiveData;

import com.netease.cloudmusic.core.interprocess.annotation.INoProguardInterprocess;
import com.netease.cloudmusic.core.interprocess.exception.InterProcessException;

/**
 * Caller-side form of FloatingIpcInterface; the async forms report only the failure.
 */
@INoProguardInterprocess
public interface FloatingIpcInterfaceRpcWrapper {
    void enqueue() throws InterProcessException;

    LiveData<InterProcessException> enqueueAsync();

    void dequeue() throws InterProcessException;

    LiveData<InterProcessException> dequeueAsync();
}
