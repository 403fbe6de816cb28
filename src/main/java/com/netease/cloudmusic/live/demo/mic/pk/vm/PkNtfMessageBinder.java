/*
 * Subscribes a PkEntranceViewModel to notification messages of one type for the life of the given
 * lifecycle owner. Each message is handed to handleMessage only if the view model's accept method
 * approves it.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

public class PkNtfMessageBinder {

    private MediatorLiveData<NtfMessage> ntfLiveData;

    private int[] ntfTypes = new int[]{
            118000,
    };

    private Observer<AbsMessage> observer;

    public PkNtfMessageBinder(PkEntranceViewModel viewModel, LifecycleOwner lifecycleOwner) {
        observer = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage message) {
                // Null is rejected first, so accept is never called with null.
                if (message != null && viewModel.accept(message)) {
                    viewModel.handleMessage(message);
                }
            }
        };
        ntfLiveData = ServiceFacade.getService(ISessionService.class).getNtf().observeMessage(ntfTypes);
        ntfLiveData.observe(lifecycleOwner, observer);
    }
}
