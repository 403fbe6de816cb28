/*
 * Turns changes of PlayerViewModel's joined state into work on a BatchDispatcher. A value that
 * BooleanInputParser reads as true is dispatched under id 3, and any other value cancels what is
 * pending under that id.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.netease.play.scheduler.BatchDispatcher;

import unnamed.BooleanInputParser;

public class SeatStateBinder {
    public SeatStateBinder(PlayerViewModel viewModel, BatchDispatcher dispatcher, LifecycleOwner lifecycleOwner) {
        final BatchDispatcher finalDispatcher = dispatcher;
        Observer<java.lang.Boolean> observer = new Observer<java.lang.Boolean>() {
            @Override
            public void onChanged(java.lang.Boolean value) {
                if (new BooleanInputParser().parseBoolean(value)) {
                    finalDispatcher.dispatch(3, value);
                } else {
                    finalDispatcher.cancelPending(3);
                }
            }
        };
        // viewModel and lifecycleOwner are used without null checks, so both must be present when
        // the binder is built.
        viewModel.getJoinedState().observe(lifecycleOwner, observer);
    }
}
