/*
 * Subscribes a FamilyViewModel to session notifications whose types are listed in ntfTypes,
 * obtained from ISessionService through ServiceFacade. Each message reaches onMessage only if it
 * is non-null and the view model's accept check passes.
 */
package com.netease.cloudmusic.live.demo.family.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

public class FamilyNtfObserver {

    // Notification types to observe.
    private int[] ntfTypes;
    private Observer<AbsMessage> messageObserver;
    private MediatorLiveData<NtfMessage> ntfLiveData;

    public FamilyNtfObserver(final FamilyViewModel viewModel, LifecycleOwner lifecycleOwner) {

        this.ntfTypes = new int[]{
            91001};

        this.messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage value) {
                if (value == null || !viewModel.accept(value)) {
                    return;
                }
                viewModel.onMessage(value);
            }
        };

        this.ntfLiveData = ServiceFacade.getService(ISessionService.class).getNtf().observeMessage(ntfTypes);
        // Observation is bound to lifecycleOwner, so messages stop being delivered once that owner
        // is destroyed.
        this.ntfLiveData.observe(lifecycleOwner, messageObserver);
    }
}
