/*
 * Drives a BatchDispatcher from RoomDetailViewModel's room-info display state. Each RoomEntryState
 * that ActiveSessionFilter accepts is dispatched with id 1, and any other state cancels what is
 * pending for id 1. The observer is bound to lifecycleOwner, and the binder keeps no fields.
 */
package com.netease.cloudmusic.live.demo.room.detail;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.netease.play.scheduler.BatchDispatcher;

import unnamed.ActiveSessionFilter;
import unnamed.RoomEntryState;

public class RoomDetailPlayStateBinder {
    public RoomDetailPlayStateBinder(RoomDetailViewModel roomDetailViewModel, final BatchDispatcher playerState, LifecycleOwner lifecycleOwner) {
        Observer<RoomEntryState> pubStateObserver = new Observer<RoomEntryState>() {
            @Override
            public void onChanged(RoomEntryState resEntryState) {
                // A fresh filter is built for every change, and a null state is passed to matches
                // as-is.
                boolean active = new ActiveSessionFilter().matches(resEntryState);
                if (active) {
                    playerState.dispatch(1, resEntryState);
                } else {
                    playerState.cancelPending(1);
                }
            }
        };
        roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, pubStateObserver);
    }
}
