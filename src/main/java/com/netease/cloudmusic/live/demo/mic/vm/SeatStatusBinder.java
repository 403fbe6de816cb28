/*
 * Mirrors MicViewModel's render start time into dispatch slot 4 of the BatchDispatcher while the
 * owner lives. Each emitted value either schedules that slot with the value or clears whatever is
 * pending there.
 */
package com.netease.cloudmusic.live.demo.mic.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.netease.play.scheduler.BatchDispatcher;

import org.jetbrains.annotations.NotNull;

import unnamed.PositiveLongValidator;

public class SeatStatusBinder {
    public SeatStatusBinder(@NotNull final MicViewModel viewModel, @NotNull final BatchDispatcher dispatch, @NotNull LifecycleOwner owner) {
        Observer<Long> startTimeObserver = new Observer<Long>() {

            @Override
            public void onChanged(Long aLong) {
                // Dispatch slot 4 is scheduled while the value is valid, otherwise cancelled.
                if (new PositiveLongValidator().isValid(aLong)) {
                    dispatch.dispatch(4, aLong);
                } else {
                    dispatch.cancelPending(4);
                }
            }
        };
        viewModel.getRenderStartTime().observe(owner, startTimeObserver);
    }
}
