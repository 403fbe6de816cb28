/*
 * Passes IM notification messages of one listed type, from the session service's notification
 * channel, to RoomPrivacyViewModel. Only messages the view model accepts are passed on. The single
 * subscription is made in the constructor and ends with the owner's lifecycle.
 */
package com.netease.cloudmusic.live.demo.privacy;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

/**
 * 信令消息吸取器
 * 监听IM，提取消息并分发
 *
 * {@link ISessionService#getNtf()}
 * */
public class NtfMessageObserver {

    private Observer<AbsMessage> messageObserver;
    private MediatorLiveData<NtfMessage> ntfLiveData;

    /**
     * Type filter handed to observeMessage on the notification channel.
     */
    private int[] messageTypes = new int[]{119002};

    public NtfMessageObserver(RoomPrivacyViewModel viewModel, LifecycleOwner owner){
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                // Null messages are dropped before accept is asked.
                if(absMessage == null){
                    return;
                }
                if (viewModel.accept(absMessage)) {
                    viewModel.onImMessage(absMessage);
                }
            }
        };

        ntfLiveData = ServiceFacade.getService(ISessionService.class).getNtf().observeMessage(messageTypes);
        ntfLiveData.observe(owner,messageObserver);
    }


}
