/*
 * Routes chat messages of two fixed types to PkStateViewModel.handleMessage while the owner is
 * active. If the view model is a SessionTitleProvider, the subscription follows its ChatRoom
 * title, and only messages whose session id equals that title's current value pass. Otherwise a
 * single stream chosen at construction passes every non-null message.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.ChatMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import unnamed.ServiceFacade;
import unnamed.SessionTitleProvider;

public class ChatMessageObserver {


    /**
     * Type filter handed to observeMessage; only messages of these types reach the shared
     * observer.
     */
    private int[] messageTypes = {
            118007,
            118010
    };

    private Observer<AbsMessage> observer;
    private MediatorLiveData<ChatMessage> messageLiveData;

    public ChatMessageObserver(PkStateViewModel viewModel, LifecycleOwner owner) {
        this.observer = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absNtfMessage) {
                if (absNtfMessage != null) {
                    if (viewModel instanceof SessionTitleProvider){
                        // The title is read each time a message arrives, so anything still coming
                        // from a previous session is dropped.
                        if (TextUtils.equals(absNtfMessage.getSessionId(), viewModel.titleOf(SessionTypeEnum.ChatRoom).getValue())){
                            viewModel.handleMessage(absNtfMessage);
                        }
                    }else {
                        viewModel.handleMessage(absNtfMessage);
                    }
                }
            }
        };

        if (viewModel instanceof SessionTitleProvider) {
            viewModel.titleOf(SessionTypeEnum.ChatRoom).observe(owner, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // Null before the first title. Afterwards the shared observer is detached from
                    // the old stream before the field is reassigned, or the old stream would keep
                    // delivering to it.
                    if (messageLiveData != null) {
                        messageLiveData.removeObserver(observer);
                    }
                    messageLiveData = ServiceFacade.getService(ISessionService.class).getChat(s).observeMessage(messageTypes);
                    messageLiveData.observe(owner, observer);
                }
            });
        } else {
            messageLiveData = ServiceFacade.getService(ISessionService.class).getChat("").observeMessage(messageTypes);
            messageLiveData.observe(owner, observer);
        }
    }
}
