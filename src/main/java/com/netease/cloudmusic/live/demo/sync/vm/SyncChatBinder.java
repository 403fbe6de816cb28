/*
 * Subscribes SyncViewModel to the chat message stream for the types in messageTypes. Before
 * handing a message on, it checks the message's session id against the view model's chat room
 * title. For a title-providing view model, the subscription is rebuilt on every title change;
 * otherwise one subscription, to the chat returned for an empty id, is made at construction. Both
 * kinds of subscription end with the given LifecycleOwner.
 */
package com.netease.cloudmusic.live.demo.sync.vm;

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

/**
 * Passes chat messages of the listed types to SyncViewModel.handleMessage. When the view model is a
 * SessionTitleProvider, it follows the current chat room session.
 */
public class SyncChatBinder {

    /**
     * Type filter handed to observeMessage; a change here affects only subscriptions made
     * afterwards.
     */
    private int[] messageTypes = new int[]{11215, 11213, 11204, 11433, 91000, 26667, 116002};
    private MediatorLiveData<ChatMessage> chatLiveData;
    private Observer<AbsMessage> messageObserver;

    public SyncChatBinder(SyncViewModel viewModel, LifecycleOwner lifecycleOwner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage message) {
                // Null deliveries are ignored.
                if (message != null) {
                    if (viewModel instanceof SessionTitleProvider) {
                        // only forward messages of the current chat room session
                        if (TextUtils.equals(message.getSessionId(), viewModel.titleOf(SessionTypeEnum.ChatRoom).getValue())) {
                            viewModel.handleMessage(message);
                        }
                    } else {
                        viewModel.handleMessage(message);
                    }
                }
            }
        };
        if (viewModel instanceof SessionTitleProvider) {
            Observer roomIdObserver = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    // Removing the observer from the old stream stops a previous room's stream
                    // from still feeding messageObserver; the null check covers the first title
                    // value.
                    if (chatLiveData != null) {
                        chatLiveData.removeObserver(messageObserver);
                    }
                    chatLiveData = ServiceFacade.getService(ISessionService.class).getChat(value).observeMessage(messageTypes);
                    chatLiveData.observe(lifecycleOwner, messageObserver);
                }
            };
            // The title observer also fires with the current title, if one is set, so the first
            // subscription is made as soon as the owner is started.
            viewModel.titleOf(SessionTypeEnum.ChatRoom).observe(lifecycleOwner, roomIdObserver);
        } else {
            chatLiveData = ServiceFacade.getService(ISessionService.class).getChat("").observeMessage(messageTypes);
            chatLiveData.observe(lifecycleOwner, messageObserver);
        }
    }

}
