/*
 * Passes session-service notifications of two message types into the mic-apply view model, which
 * first decides through accept whether to handle each one. The observation is bound to the given
 * lifecycle owner.
 */
package com.netease.cloudmusic.live.demo.mic;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.MicApplyViewModel;
import unnamed.ServiceFacade;

public class MicMessageObserver {
    public MicMessageObserver(MicApplyViewModel finalViewModel, LifecycleOwner lifecycleOwner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage data) {
                // Null messages are dropped before the view model sees them.
                if (data != null) {
                    if (finalViewModel.accept(data)){
                        finalViewModel.handleMessage(data);
                    }
                }
            }
        };

        // Field initializers run before this constructor body, so messageTypes is already filled
        // when it is passed here.
        ntfLiveData = ServiceFacade.getService(ISessionService.class).getNtf().observeMessage(messageTypes);
        ntfLiveData.observe(lifecycleOwner,messageObserver);
    }
    // Notification message types forwarded to the view model.
    private int[] messageTypes = new int[]{
            11205,
            11203
    };
    private MediatorLiveData<NtfMessage> ntfLiveData;

    private Observer<AbsMessage> messageObserver;

}
