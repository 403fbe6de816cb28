/*
 * Feeds notification messages of the listed type codes from the session service obtained through
 * ServiceFacade into viewModel.enqueueRealManDialog. It stays active only while owner is active.
 */
package com.netease.bae.message.impl.detail;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

public class DetailNtfObserver {
    private int[] messageTypes = new int[]{3020};
    private MediatorLiveData<NtfMessage> ntfLiveData;
    private Observer<AbsMessage> messageObserver;

    public DetailNtfObserver(MessageDetailViewModel2 viewModel, LifecycleOwner owner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                // Null emissions are skipped; each non-null message is handed to the view model.
                if (absMessage != null) {
                    viewModel.enqueueRealManDialog(absMessage);
                }
            }
        };
        ntfLiveData = ServiceFacade.getService(ISessionService.class)
                .getNtf().observeMessage(messageTypes);
        ntfLiveData.observe(owner, messageObserver);
    }
}
