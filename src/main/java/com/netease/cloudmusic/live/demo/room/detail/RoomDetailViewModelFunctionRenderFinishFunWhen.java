/*
 * Connects a BatchDispatcher's events keyed 4, 5 and 6 to RoomDetailViewModel.onRenderTime,
 * following the lifecycle of the given owner. The constructor stores the dispatcher and builds a
 * Callback2 that reads three Long values from the event map by those keys. It then adds a
 * lifecycle observer that calls setRenderFinishEnabled with true on ON_CREATE and with false on
 * ON_DESTROY.
 */
package com.netease.cloudmusic.live.demo.room.detail;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

import com.netease.play.scheduler.BatchDispatcher;

import unnamed.Callback2;

public class RoomDetailViewModelFunctionRenderFinishFunWhen {
    private Callback2 renderFinishListener;

    private BatchDispatcher player;


    public RoomDetailViewModelFunctionRenderFinishFunWhen(RoomDetailViewModel viewModel, BatchDispatcher player, LifecycleOwner lifecycle) {
        this.player = player;
        renderFinishListener = new unnamed.Callback2() {
            @Override
            public void onEvent(Map<Integer, ?> datas) {
                // A key missing from the map yields a null Long, which reaches onRenderTime
                // unchanged. A value of another type throws ClassCastException.
                viewModel.onRenderTime((Long) datas.get(4), (Long) datas.get(5), (Long) datas.get(6));
            }
        };
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    setRenderFinishEnabled(true);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    setRenderFinishEnabled(false);
                }
            }
        };
        // addObserver replays the events up to the owner's current state, so an owner already past
        // CREATED still runs the ON_CREATE branch.
        lifecycle.getLifecycle().addObserver(observer);
    }

    public void setRenderFinishEnabled(boolean enabled) {
        if (enabled) {
            // The same ids 4, 5 and 6 that the listener reads back from its map are passed in both
            // arrays.
            player.submit(new int[]{4, 5, 6}, new int[]{4, 5, 6}, renderFinishListener, 0, 0, 0);
        } else {
            player.attachCallback(renderFinishListener);
        }

    }
}
