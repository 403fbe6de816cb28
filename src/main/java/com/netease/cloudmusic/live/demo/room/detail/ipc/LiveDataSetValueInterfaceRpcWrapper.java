/*
 * Declares the four setters of LiveDataSetValueInterface with the same names and parameter types,
 * each able to throw InterProcessException, so the caller must handle a failed cross-process call.
 */
package com.netease.cloudmusic.live.demo.room.detail.ipc;

import com.netease.cloudmusic.core.interprocess.annotation.INoProguardInterprocess;
import com.netease.cloudmusic.core.interprocess.exception.InterProcessException;

/**
 * Caller-side form of LiveDataSetValueInterface.
 */
@INoProguardInterprocess
public interface LiveDataSetValueInterfaceRpcWrapper {
    void getFloating_setValue(Boolean value) throws InterProcessException;

    void getLiveRoomNoLiveData_setValue(Long value) throws InterProcessException;

    void getMiniCover_setValue(String value) throws InterProcessException;

    void isMiniState_setValue(Boolean value) throws InterProcessException;
}
