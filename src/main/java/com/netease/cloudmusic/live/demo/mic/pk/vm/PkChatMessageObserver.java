/*
 * Subscribes a PkInfoViewModel to chat messages of three fixed type codes and passes each non-null
 * one to its onMessage. If the view model is a SessionTitleProvider, the subscription follows the
 * chat-room title LiveData: each new title switches the message source to that session. Incoming
 * messages are dropped unless their session id still matches the current title. Otherwise the
 * subscription is made once, at construction.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;

public class PkChatMessageObserver {
    private Observer<AbsMessage> observer;
    private MediatorLiveData<com.netease.live.im.message.ChatMessage> liveData;
    private int[] messageTypes = new int[]{118001, 118002, 118007};

    public PkChatMessageObserver(final PkInfoViewModel viewModel, LifecycleOwner lifecycleOwner) {
        super();
        
        observer = new Observer<AbsMessage>(){
            @Override
            public void onChanged(com.netease.cloudmusic.im.AbsMessage absMessage) {
                if (absMessage != null) {
                    if (viewModel instanceof unnamed.SessionTitleProvider) {
                        // Only forward messages of the chat room session currently observed
                        if (android.text.TextUtils.equals(absMessage.getSessionId(), viewModel.titleOf(com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.ChatRoom).getValue())) {
                            viewModel.onMessage(absMessage);
                        }
                    } else {
                        viewModel.onMessage(absMessage);
                    }
                }
            }
        };
        if (viewModel instanceof unnamed.SessionTitleProvider) {
            androidx.lifecycle.Observer<java.lang.String> wrapper2 = new Observer<java.lang.String>(){
                @Override
                public void onChanged(java.lang.String t) {
                    {
                        if (liveData != null) {
                            // Detaching from the previous session first stops its messages. It
                            // also keeps the single shared observer from being attached to two
                            // sources at once.
                            liveData.removeObserver(observer);
                        }
                        // Each title change fetches a new source for that session id. The result
                        // is stored in the field so that the next change can detach from it.
                        liveData = unnamed.ServiceFacade.getService(ISessionService.class).getChat(t).observeMessage(messageTypes);
                        liveData.observe(lifecycleOwner, observer);
                    }
                }
            };
            viewModel.titleOf(com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.ChatRoom).observe(lifecycleOwner, wrapper2);
        } else {
            liveData = unnamed.ServiceFacade.getService(ISessionService.class).getChat("").observeMessage(messageTypes);
            liveData.observe(lifecycleOwner, observer);
        }
    }
}
