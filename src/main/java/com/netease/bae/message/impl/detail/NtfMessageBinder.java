/*
 * Subscribes a MessageDetailViewModel to notification messages from the session service and hands
 * each non-null one to its handleMessage.
 */
package com.netease.bae.message.impl.detail;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

/**
 * Passes incoming notification messages of the observed types to MessageDetailViewModel.
 */
public class NtfMessageBinder {
    /**
     * Passed to observeMessage once in the constructor; reassigning this field afterwards does not
     * change the existing subscription.
     */
    private int[] messageTypes = new int[] { 4301 };

    /**
     * Both kept in fields so the binder holds the observer and the observed source for as long as
     * it lives.
     */
    private Observer<AbsMessage> messageObserver;
    private MediatorLiveData<NtfMessage> ntfLiveData;

    public NtfMessageBinder(final MessageDetailViewModel viewModel, LifecycleOwner owner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                // Null emissions are dropped instead of reaching handleMessage.
                if (absMessage != null) {
                    viewModel.handleMessage(absMessage);
                }
            }
        };
        ntfLiveData = ServiceFacade.getService(ISessionService.class).getNtf().observeMessage(messageTypes);
        ntfLiveData.observe(owner, messageObserver);
    }
}
