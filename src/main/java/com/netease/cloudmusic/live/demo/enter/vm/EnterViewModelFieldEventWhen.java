/*
 * Binds a BatchDispatcher subscription to a lifecycle and copies RoomEntryState values from its
 * batches into an EnterViewModel. The constructor builds one Callback2 listener, then observes the
 * lifecycle so that ON_CREATE calls setEventsEnabled(true) and ON_DESTROY calls
 * setEventsEnabled(false).
 */
package com.netease.cloudmusic.live.demo.enter.vm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.netease.play.scheduler.BatchDispatcher;

import java.util.Map;

import unnamed.Callback2;

public class EnterViewModelFieldEventWhen {

    private BatchDispatcher controller;
    /**
     * Created once, so both branches of setEventsEnabled hand the dispatcher the same listener
     * object.
     */
    private Callback2 eventListener;

    public EnterViewModelFieldEventWhen(final EnterViewModel viewModel, BatchDispatcher controller, LifecycleOwner lifecycleOwner) {

        this.controller = controller;
        this.eventListener = new unnamed.Callback2() {
            @Override
            public void onEvent(Map<Integer, ?> data) {

                // Forward the first RoomEntryState value found in the batch.
                for (Map.Entry<Integer, ?> entry : data.entrySet()) {
                    Object object;
                    // isInstance is false for null, so null values are skipped. When a batch holds
                    // several RoomEntryState values, the one forwarded depends on the map's
                    // iteration order.
                    if (unnamed.RoomEntryState.class.isInstance(object = entry.getValue())) {
                        // setValue throws off the main thread, so the dispatcher must invoke this
                        // callback on the main thread.
                        viewModel.getDetailLiveData().setValue((unnamed.RoomEntryState) object);

                        break;
                    }
                }

            }

        };

        LifecycleEventObserver lifecycleEventObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    EnterViewModelFieldEventWhen.this.setEventsEnabled(true);
                }
                else if (event == Lifecycle.Event.ON_DESTROY) {
                    EnterViewModelFieldEventWhen.this.setEventsEnabled(false);
                }
            }
        };
        // Adding an observer replays events up to the owner's current state. If the owner is
        // already created, ON_CREATE arrives here and the submit happens during construction.
        lifecycleOwner.getLifecycle().addObserver(lifecycleEventObserver);

    }

    public void setEventsEnabled(boolean value) {
        if (value) {
            // The arrays and numbers are fixed literals, so every submission uses the same
            // arguments.
            this.controller.submit(new int[]{1, 2, 3}, new int[]{1, 2, 3}, this.eventListener, 1000, 0, 0);
        }
        else {
            this.controller.attachCallback(this.eventListener);
        }

    }
}
