/*
 * Subscribes a room detail view model to session notifications of a fixed set of types, and passes
 * each non-null message to onMessage only when accept returns true for it. Delivery follows the
 * given owner's lifecycle, and the observer and live data stay in fields for as long as this
 * object lives.
 */
package com.netease.cloudmusic.live.demo.room.detail;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

public class RoomNtfObserver {

    /**
     * Only these notification types are observed, so a type left out here never reaches accept or
     * onMessage.
     */
    private int[] messageTypes = {111018, 11206, 9002, 114002, 114006, 20000};

    private MediatorLiveData<NtfMessage> ntfLiveData;
    private Observer<AbsMessage> observer;

    public RoomNtfObserver(final RoomDetailViewModel viewModel, LifecycleOwner owner) {
        observer = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                if (absMessage != null) {
                    // accept runs before onMessage, so a rejected message has no effect on the
                    // view model.
                    if (viewModel.accept(absMessage)) {
                        viewModel.onMessage(absMessage);
                    }
                }
            }
        };
        ntfLiveData = ServiceFacade.getService(ISessionService.class).getNtf().observeMessage(messageTypes);
        ntfLiveData.observe(owner, observer);
    }
}
