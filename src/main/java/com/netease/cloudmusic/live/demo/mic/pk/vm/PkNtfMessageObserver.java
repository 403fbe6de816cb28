/*
 * Subscribes a PkInfoViewModel to notification messages of a single type code. Each non-null
 * message that the view model's accept approves is handed to its onMessage. The subscription is
 * made once at construction and is bound to the given lifecycle owner.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;

public class PkNtfMessageObserver {
    private Observer<AbsMessage> observer;
    private MediatorLiveData<com.netease.live.im.message.NtfMessage> ntfLiveData;
    private int[] messageTypes = new int[]{118000};

    public PkNtfMessageObserver(final PkInfoViewModel viewModel, LifecycleOwner lifecycleOwner) {
        super();
        
        observer = new Observer<AbsMessage>(){
            @Override
            public void onChanged(com.netease.cloudmusic.im.AbsMessage absMessage) {
                // accept runs only after the null check, so it never receives null.
                if (absMessage != null && viewModel.accept(absMessage)) {
                    viewModel.onMessage(absMessage);
                }
            }
        };
        ntfLiveData = unnamed.ServiceFacade.getService(ISessionService.class).getNtf().observeMessage(messageTypes);
        ntfLiveData.observe(lifecycleOwner, observer);
    }
}
