/*
 * Subscribes JoinMicGiftViewModel to notification messages of a single type from the session
 * service's notification channel. Each non-null message that the view model accepts is handed to
 * onMessageReceived while the owner's lifecycle is active.
 */
package com.netease.cloudmusic.live.demo.giftguide;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

public class GiftGuideNtfBinder {
    private MediatorLiveData<NtfMessage> ntfLiveData;
    /**
     * Only this one type is requested from observeMessage, so other notification types never reach
     * the observer.
     */
    private int[] ntfTypes = new int[] {116006};
    private Observer<AbsMessage> messageObserver;

    public GiftGuideNtfBinder(final JoinMicGiftViewModel joinMicGiftViewModel, LifecycleOwner owner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage message) {
                // accept lets the view model turn down messages before onMessageReceived sees
                // them.
                if(message != null && joinMicGiftViewModel.accept(message)) {
                    joinMicGiftViewModel.onMessageReceived(message);
                }
            }
        };
        ntfLiveData = ServiceFacade.getService(ISessionService.class).getNtf().observeMessage(ntfTypes);
        ntfLiveData.observe(owner, messageObserver);
    }
}
