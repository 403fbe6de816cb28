/*
 * Subscribes once, at construction, to notification messages through the session service. Each
 * non-null message that ChatViewModel.shouldHandle accepts goes to handleMessage. No session title
 * is followed, so the subscription stays the same until the LifecycleOwner is destroyed.
 */
package com.netease.cloudmusic.live.demo.chat.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceLocator;

public class NtfMessageRelay {
    private Observer<AbsMessage> messageObserver;
    private MediatorLiveData<NtfMessage> ntfLiveData;
    /**
     * Passed to observeMessage; holds the same value as in ChatSessionRelay.
     */
    private int[] sessionIds = new int[]{11430};


    public NtfMessageRelay(final ChatViewModel chatViewModel, LifecycleOwner owner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage s) {
                if (s != null) {
                    // Filtering is decided entirely by the view model, not by comparing session
                    // ids.
                    if (chatViewModel.shouldHandle(s)) {
                        chatViewModel.handleMessage(s);
                    }
                }
            }
        };
        ntfLiveData = ServiceLocator.getService(ISessionService.class).getNtf().observeMessage(sessionIds);
        ntfLiveData.observe(owner, messageObserver);
    }
}
