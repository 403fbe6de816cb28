/*
 * Pushes four pieces of state to the process named "main" through the
 * LiveDataSetValueInterfaceRpcWrapper service. The state comes from the view model returned by
 * LiveRoomViewModels.getLiveRoomViewModel(0): room title, floating visibility, live room number
 * and mini visibility. addObservers creates one observer per LiveData and registers it with
 * observeForever, so forwarding continues independently of any lifecycle. It stops only when
 * removeObservers detaches the same stored instances. Each observer fetches the wrapper service on
 * every change and prints and swallows InterProcessException, so a failed call drops that value
 * without retry.
 */
package com.netease.cloudmusic.live.demo.room.detail;

import androidx.lifecycle.Observer;

import com.netease.cloudmusic.core.interprocess.InterProcessMgr;
import com.netease.cloudmusic.core.interprocess.exception.InterProcessException;
import com.netease.cloudmusic.live.demo.room.detail.ipc.LiveDataSetValueInterfaceRpcWrapper;

import unnamed.LiveRoomViewModels;

// Forwards room state changes to the "main" process.
public class RoomDetailIpcSyncer {
    /**
     * The observers are kept in fields so removeObservers can pass the exact instances that were
     * added. addObservers overwrites them, so pair each addObservers call with one removeObservers
     * call.
     */
    private Observer miniCoverObserver;

    private Observer floatingObserver;

    private Observer liveRoomNoLiveDataObserver;

    private Observer miniStateObserver;

    public void removeObservers() {
        // The view model is looked up again rather than cached, so this must resolve to the same
        // instance used in addObservers for the removals to match.
        RoomDetailViewModel mainViewModel = LiveRoomViewModels.getLiveRoomViewModel(0);
        mainViewModel.getRoomTitleLive().removeObserver(miniCoverObserver);
        mainViewModel.getFloatingVisibleLive().removeObserver(floatingObserver);
        mainViewModel.getLiveRoomNo().removeObserver(liveRoomNoLiveDataObserver);
        mainViewModel.getMiniVisibleLive().removeObserver(miniStateObserver);
    }

    public void addObservers() {
        RoomDetailViewModel mainViewModel = LiveRoomViewModels.getLiveRoomViewModel(0);

        // The room title is sent across as the mini cover value.
        miniCoverObserver = new Observer<String>() {
            @Override
            public void onChanged(String s) {
                try {
                    // The service is resolved on each change. On InterProcessException this value
                    // is lost and only a stack trace is printed.
                    InterProcessMgr.getInstance().getWrapperService(LiveDataSetValueInterfaceRpcWrapper.class, "main").getMiniCover_setValue(s);
                } catch (InterProcessException ex) {
                    ex.printStackTrace();
                }
            }
        };
        // observeForever immediately delivers the current value if one is set, and keeps the
        // observer active until it is removed. It must be called on the main thread.
        mainViewModel.getRoomTitleLive().observeForever(miniCoverObserver);

        floatingObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                try {
                    InterProcessMgr.getInstance().getWrapperService(LiveDataSetValueInterfaceRpcWrapper.class, "main").getFloating_setValue(s);
                } catch (InterProcessException ex) {
                    ex.printStackTrace();
                }
            }
        };
        mainViewModel.getFloatingVisibleLive().observeForever(floatingObserver);

        // Room numbers are boxed Longs, so a null value reaches the remote setter as null.
        liveRoomNoLiveDataObserver = new Observer<Long>() {
            @Override
            public void onChanged(Long s) {
                try {
                    InterProcessMgr.getInstance().getWrapperService(LiveDataSetValueInterfaceRpcWrapper.class, "main").getLiveRoomNoLiveData_setValue(s);
                } catch (InterProcessException ex) {
                    ex.printStackTrace();
                }
            }
        };
        mainViewModel.getLiveRoomNo().observeForever(liveRoomNoLiveDataObserver);

        miniStateObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                try {
                    InterProcessMgr.getInstance().getWrapperService(LiveDataSetValueInterfaceRpcWrapper.class, "main").isMiniState_setValue(s);
                } catch (InterProcessException ex) {
                    ex.printStackTrace();
                }
            }
        };
        mainViewModel.getMiniVisibleLive().observeForever(miniStateObserver);

    }
}
