/*
 * Forwards notification-channel messages of four type codes to the player view model. Each message
 * reaches onMessage only after viewModel.accept approves it. The subscription is made once, in the
 * constructor, and is bound to the given LifecycleOwner.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

public class NtfMessageBinder {
    private MediatorLiveData<NtfMessage> ntfLiveData;
    private Observer<AbsMessage> messageObserver;
    /**
     * Type codes passed to observeMessage; other notification types are never delivered here.
     */
    private int[] messageTypes = {11207,
            11203,
            11430,
            11237};

    public NtfMessageBinder(PlayerViewModel viewModel, LifecycleOwner owner) {
        this.messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                // The null check runs first, so accept is never called with null.
                if (absMessage != null && viewModel.accept(absMessage)) {
                    viewModel.onMessage(absMessage);
                }
            }
        };
        ntfLiveData = ServiceFacade.getService(ISessionService.class).getNtf().observeMessage(messageTypes);
        ntfLiveData.observe(owner, messageObserver);
    }

}
