/*
 * Pairs working and finishWork each with a blocking form, which throws InterProcessException on
 * failure, and a form that returns LiveData in place of throwing.
 */
package com.netease.cloudmusic.live.demo.ipc;

import androidx.lifecycle.LiveData;

import com.netease.cloudmusic.core.interprocess.annotation.INoProguardInterprocess;
import com.netease.cloudmusic.core.interprocess.exception.InterProcessException;

/**
 * Caller-side form of MediaMutexIpcInterface; the async forms report only the failure.
 */
@INoProguardInterprocess
public interface MediaMutexIpcInterfaceRpcWrapper {
    void working() throws InterProcessException;

    LiveData<InterProcessException> workingAsync();

    void finishWork() throws InterProcessException;

    LiveData<InterProcessException> finishWorkAsync();
}
