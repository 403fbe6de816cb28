package com.netease.cloudmusic.live.demo.ipc;

import com.netease.cloudmusic.core.interprocess.annotation.InterProcessInterface;

/**
 * The mini window's place in the main process's display queue, served across processes.
 */
@InterProcessInterface
public interface FloatingIpcInterface {
    void enqueue();

    void dequeue();
}
