/*
 * Subscribes to the session service's notification stream for a fixed set of message types and
 * hands each non-null message to the view model while the owner's lifecycle lets the observer run.
 */
package com.netease.bae.message.impl.detail.mask.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

/**
 * Feeds incoming uncover, uncover-unlock and hang-up notifications into MaskMatchViewModel2.
 */
public class MaskNtfMessageObserver {
    /**
     * Only these notification types are requested; the array goes as it is to observeMessage.
     */
    private int[] messageTypes = new int[]{5101, 5102, 5001};
    private MediatorLiveData<NtfMessage> ntfLiveData;
    private Observer<AbsMessage> messageObserver;

    public MaskNtfMessageObserver(MaskMatchViewModel2 viewModel, LifecycleOwner owner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                // A LiveData value may be null, so null is skipped before reaching
                // onMessageReceived.
                if (absMessage != null) {
                    viewModel.onMessageReceived(absMessage);
                }
            }
        };
        ntfLiveData = ServiceFacade.getService(ISessionService.class)
                .getNtf().observeMessage(messageTypes);
        // Tied to owner, so delivery stops once owner is destroyed and resumes with the latest
        // value when it becomes active again.
        ntfLiveData.observe(owner, messageObserver);
    }
}
