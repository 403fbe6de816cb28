/*
 * Subscribes, when built, to session notification messages of type 5019 and passes each non-null
 * one to the view model's onAmountChanged, for as long as the given lifecycle owner lives.
 */
package com.netease.bae.message.impl.detail.male;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

/**
 * Feeds incoming free video-chat amount changes into MaleFreeVChatTimeViewModel.
 */
public class MaleNtfMessageObserver {
    /**
     * The notification types requested from the session service; the array holds only 5019.
     */
    private int[] messageTypes = new int[]{5019};
    private MediatorLiveData<NtfMessage> ntfLiveData;
    private Observer<AbsMessage> messageObserver;

    public MaleNtfMessageObserver(MaleFreeVChatTimeViewModel viewModel, LifecycleOwner owner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                // A null value is skipped, so onAmountChanged only sees real messages.
                if (absMessage != null) {
                    viewModel.onAmountChanged(absMessage);
                }
            }
        };
        ntfLiveData = ServiceFacade.getService(ISessionService.class)
                .getNtf().observeMessage(messageTypes);
        // Must run on the main thread; the observer is removed when the owner is destroyed.
        ntfLiveData.observe(owner, messageObserver);
    }
}
