/*
 * Feeds chat messages from the session service into ChatViewModel.handleMessage, dropping null
 * messages. When the view model is a SessionTitleProvider, its chat-room title LiveData drives the
 * subscription, and nothing is subscribed until the title holds a value. Each new title detaches
 * messageObserver from the old chat LiveData and attaches it to a fresh one. Messages are also
 * dropped unless their session id equals the current title. Other view models get a single
 * subscription at construction.
 */
package com.netease.cloudmusic.live.demo.chat.vm;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.ChatMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import unnamed.ServiceLocator;
import unnamed.SessionTitleProvider;

public class ChatSessionRelay {
    private Observer<AbsMessage> messageObserver;
    private MediatorLiveData<ChatMessage> chatLiveData;
    /**
     * Passed unchanged to each observeMessage call.
     */
    private int[] sessionIds = new int[]{11430};


    public ChatSessionRelay(final ChatViewModel chatViewModel, LifecycleOwner owner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage s) {
                if (s != null) {

                    if (chatViewModel instanceof SessionTitleProvider) {
                        LiveData<String> title = chatViewModel.titleOf(SessionTypeEnum.ChatRoom);
                        // Reads the title at delivery time, so a message still arriving from the
                        // previous session after a switch is dropped.
                        if (TextUtils.equals(s.getSessionId(), title.getValue()))
                            chatViewModel.handleMessage(s);
                    } else {
                        chatViewModel.handleMessage(s);
                    }

                }
            }
        };

        if (chatViewModel instanceof SessionTitleProvider) {
            LiveData<String> title = chatViewModel.titleOf(SessionTypeEnum.ChatRoom);
            // Re-subscribe to the chat session whenever the room session id changes
            title.observe(owner, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // Detaching first keeps the old session from reaching handleMessage alongside
                    // the new one.
                    if (chatLiveData != null) {
                        chatLiveData.removeObserver(messageObserver);
                    }

                    chatLiveData =
                            ServiceLocator.getService(ISessionService.class).getChat(s).observeMessage(sessionIds);
                    chatLiveData.observe(owner, messageObserver);
                }

            });
        } else {
            chatLiveData = ServiceLocator.getService(ISessionService.class).getChat("").observeMessage(sessionIds);
            chatLiveData.observe(owner, messageObserver);
        }
    }


}
