package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

/**
 * Passes notification messages of one type to the view model, but only those its accept method
 * approves.
 */
public class NtfMessageObserver {
    private int[] messageTypes = {118000};
    private Observer<AbsMessage> observer;
    private MediatorLiveData<NtfMessage> messageLiveData;

    public NtfMessageObserver(PkStateViewModel viewModel, LifecycleOwner owner) {
        this.observer = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absNtfMessage) {
                // Null messages never reach accept or handleMessage.
                if (absNtfMessage != null && viewModel.accept(absNtfMessage)) {
                    viewModel.handleMessage(absNtfMessage);
                }
            }
        };

        // Subscribed once; the owner's lifecycle ends it.
        messageLiveData = ServiceFacade.getService(ISessionService.class).getNtf().observeMessage(messageTypes);
        messageLiveData.observe(owner, observer);
    }
}
