/*
 * Gives each call of the room detail interprocess interface two forms. The blocking form throws
 * InterProcessException on failure. The async form returns LiveData of an RpcRspWrapper holding
 * the number or, for exit, LiveData of an InterProcessException.
 */
package com.netease.cloudmusic.live.demo.room.detail.ipc;

import androidx.lifecycle.LiveData;

import com.netease.cloudmusic.core.interprocess.annotation.INoProguardInterprocess;
import com.netease.cloudmusic.core.interprocess.exception.InterProcessException;
import com.netease.cloudmusic.core.interprocess.utils.RpcRspWrapper;

@INoProguardInterprocess
public interface RoomDetailViewModel_IPCServiceInterfaceRpcWrapper {
    long getLiveRoomNo() throws InterProcessException;

    LiveData<RpcRspWrapper<Long>> getLiveRoomNoAsync();

    long getDetailLiveRoomNo() throws InterProcessException;

    LiveData<RpcRspWrapper<Long>> getDetailLiveRoomNoAsync();

    void exit(int state) throws InterProcessException;

    LiveData<InterProcessException> exitAsync(int state);
}
