package com.netease.cloudmusic.live.demo.ipc;

import com.netease.cloudmusic.core.interprocess.annotation.InterProcessInterface;

/**
 * The party's hold on the main process's media mutex, served across processes.
 */
@InterProcessInterface
public interface MediaMutexIpcInterface {
    void working();

    void finishWork();
}
