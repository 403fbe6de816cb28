/*
 * Runs in the process named viewer and answers each RoomDetailViewModel_IPCServiceInterface call
 * by delegating to the room detail view model returned for index 0. The calls return the current
 * room number or the mini room number, or call exit with the given state. getInstance hands out
 * one eagerly built instance.
 */
package com.netease.cloudmusic.live.demo.room.detail.ipc;

import com.netease.cloudmusic.core.interprocess.annotation.AutoCreate;
import com.netease.cloudmusic.core.interprocess.annotation.AutoCreateMethod;

import unnamed.LiveRoomViewModels;

@AutoCreate(processName = "viewer", serviceInterface = RoomDetailViewModel_IPCServiceInterface.class)
public class RoomDetailViewModel_IPCServiceImpl implements RoomDetailViewModel_IPCServiceInterface {
    @Override
    public long getLiveRoomNo() {
        return LiveRoomViewModels.getLiveRoomViewModel(0).getCurrentLiveRoomNo();
    }

    @Override
    public long getDetailLiveRoomNo() {
        return LiveRoomViewModels.getLiveRoomViewModel(0).getMiniLiveRoomNo();
    }

    @Override
    public void exit(int state) {
        LiveRoomViewModels.getLiveRoomViewModel(0).exit(state);
    }


    private static volatile RoomDetailViewModel_IPCServiceImpl mInstance = new RoomDetailViewModel_IPCServiceImpl();

    @AutoCreateMethod
    public static RoomDetailViewModel_IPCServiceImpl getInstance() {
        return mInstance;
    }
}
