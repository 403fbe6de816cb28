/*
 * Subscribes to notification messages of the types in messageTypes through the session service and
 * hands each non-null message that the pets view model accepts to its onMessage. Delivery is tied
 * to the given lifecycle owner, so messages reach the view model only while that owner is active.
 */
package com.netease.cloudmusic.live.demo.room.pets;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

public class PetMessageObserver {

    private int[] messageTypes = {115005};

    private MediatorLiveData<NtfMessage> ntfMessages;

    private Observer<AbsMessage> messageObserver;

    public PetMessageObserver(final PetsPendentViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this.messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage message) {
                if (message == null) {
                    return;
                }
                // accept works as a filter; a message it rejects is dropped without any other
                // handling.
                if (viewModel.accept(message)) {
                    viewModel.onMessage(message);
                }
            }
        };
        this.ntfMessages = ServiceFacade.getService(ISessionService.class).getNtf().observeMessage(messageTypes);
        this.ntfMessages.observe(lifecycleOwner, messageObserver);
    }

}
