/*
 * Declares the calls that another process may make on the room detail view model.
 */
package com.netease.cloudmusic.live.demo.room.detail.ipc;

import com.netease.cloudmusic.core.interprocess.annotation.InterProcessInterface;

@InterProcessInterface
public interface RoomDetailViewModel_IPCServiceInterface {

    long getLiveRoomNo();

    long getDetailLiveRoomNo();

    void exit(int state);
}
