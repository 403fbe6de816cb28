/*
 * Mirrors MicViewModel's load start time into dispatch slot 5 of the BatchDispatcher, for as long
 * as the owner is alive. Every change either schedules the new value or cancels the pending slot-5
 * entry.
 */
package com.netease.cloudmusic.live.demo.mic.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.netease.play.scheduler.BatchDispatcher;

import org.jetbrains.annotations.NotNull;

import unnamed.PositiveLongValidator;

public class SeatModeBinder {

    public SeatModeBinder(@NotNull final MicViewModel viewModel, @NotNull final BatchDispatcher dispatch, @NotNull final LifecycleOwner owner) {
        Observer<Long> startTimeObserver = new Observer<Long>() {

            @Override
            public void onChanged(Long aLong) {
                // Dispatch slot 5 is scheduled while the value is valid, otherwise cancelled.
                if (new PositiveLongValidator().isValid(aLong)) {
                    dispatch.dispatch(5, aLong);
                } else {
                    dispatch.cancelPending(5);
                }
            }
        };
        viewModel.getLoadStartTime().observe(owner, startTimeObserver);
    }

}
