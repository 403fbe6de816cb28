/*
 * Routes non-null chat messages of two fixed types to a game mic view model's onIMMessage. If the
 * view model is a SessionTitleProvider, its chat room title live data drives the subscription.
 * Each new title moves the observer to the chat for that title, and a message passes only when its
 * session id equals the title's current value. Otherwise the chat for an empty id is observed once
 * and every message passes. All observation is tied to owner.
 */
package com.netease.cloudmusic.live.demo.room.gamemic;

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

    private int[] chatTypes = {26668, 26669};

    private MediatorLiveData<ChatMessage> chatLiveData;
    private Observer<AbsMessage> observer;

    public ChatMessageObserver(final RoomGameMicViewModel viewModel, final LifecycleOwner owner) {
        observer = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                if (absMessage != null) {
                    if (viewModel instanceof SessionTitleProvider) {
                        // The title is read when the message is delivered, so a message from an
                        // earlier session that arrives after a switch is dropped.
                        if (TextUtils.equals(absMessage.getSessionId(),
                                viewModel.titleOf(SessionTypeEnum.ChatRoom).getValue())) {
                            viewModel.onIMMessage(absMessage);
                        }
                    }else{
                        viewModel.onIMMessage(absMessage);
                    }
                }
            }
        };

        if (viewModel instanceof SessionTitleProvider) {
            // Re-subscribe to the chat session whenever the chat room session id changes
            Observer<String> titleObserver = new Observer<String>() {
                @Override
                public void onChanged(String title) {
                    // Detaching first keeps this observer on only one chat live data at a time.
                    if(chatLiveData != null){
                        chatLiveData.removeObserver(observer);
                    }
                    chatLiveData = ServiceFacade.getService(ISessionService.class).getChat(title).observeMessage(chatTypes);
                    chatLiveData.observe(owner, observer);
                }
            };
            viewModel.titleOf(SessionTypeEnum.ChatRoom).observe(owner, titleObserver);
        } else {
            chatLiveData = ServiceFacade.getService(ISessionService.class).getChat("").observeMessage(chatTypes);
            chatLiveData.observe(owner, observer);
        }
    }
}
