package com.netease.cloudmusic.live.demo.room.detail.ipc;

import com.netease.cloudmusic.core.interprocess.annotation.InterProcessInterface;

/**
 * Sets the room state the main process shows (mini cover, floating, room number, mini state).
 */
@InterProcessInterface
public interface LiveDataSetValueInterface {
    void getFloating_setValue(Boolean value);

    void getLiveRoomNoLiveData_setValue(Long value);

    void getMiniCover_setValue(String value);

    void isMiniState_setValue(Boolean value);
}
