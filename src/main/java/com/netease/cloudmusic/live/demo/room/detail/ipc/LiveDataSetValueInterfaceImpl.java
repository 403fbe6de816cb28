/*
 * Runs in the process named main as LiveDataSetValueInterface and lets callers set live data on
 * the room detail view model returned for index 0. Each setter checks that the getter yields a
 * MutableLiveData, then posts the value with postValue, so a call from a binder or worker thread
 * is applied later on the main thread. If the getter does not yield a MutableLiveData, the value
 * is dropped. getMiniCover_setValue writes into getRoomTitleLive.
 */
package com.netease.cloudmusic.live.demo.room.detail.ipc;

import androidx.lifecycle.MutableLiveData;

import com.netease.cloudmusic.core.interprocess.annotation.AutoCreate;
import com.netease.cloudmusic.core.interprocess.annotation.AutoCreateMethod;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.LiveRoomViewModels;

@AutoCreate(processName = "main", serviceInterface = LiveDataSetValueInterface.class)
public class LiveDataSetValueInterfaceImpl implements LiveDataSetValueInterface {

    @Override
    public void getFloating_setValue(Boolean value) {
        RoomDetailViewModel temp = LiveRoomViewModels.getLiveRoomViewModel(0);
        if (temp.getFloatingVisibleLive() instanceof MutableLiveData) {
            temp.getFloatingVisibleLive().postValue(value);
        }
    }

    @Override
    public void getLiveRoomNoLiveData_setValue(Long value) {
        RoomDetailViewModel temp = LiveRoomViewModels.getLiveRoomViewModel(0);
        // The raw cast lets the Long be posted without a generic check. If several posts arrive
        // before the main thread runs, only the last one is delivered.
        if (temp.getLiveRoomNo() instanceof MutableLiveData) {
            ((MutableLiveData) (temp.getLiveRoomNo())).postValue(value);
        }
    }

    @Override
    public void getMiniCover_setValue(String value) {
        RoomDetailViewModel temp = LiveRoomViewModels.getLiveRoomViewModel(0);
        if (temp.getRoomTitleLive() instanceof MutableLiveData) {
            ((MutableLiveData) (temp.getRoomTitleLive())).postValue(value);
        }
    }

    @Override
    public void isMiniState_setValue(Boolean value) {
        RoomDetailViewModel temp = LiveRoomViewModels.getLiveRoomViewModel(0);
        if (temp.getMiniVisibleLive() instanceof MutableLiveData) {
            temp.getMiniVisibleLive().postValue(value);
        }
    }

    private static volatile LiveDataSetValueInterfaceImpl mInstance = new LiveDataSetValueInterfaceImpl();

    @AutoCreateMethod
    public static LiveDataSetValueInterfaceImpl getInstance() {
        return mInstance;
    }
}
