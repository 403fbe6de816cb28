/*
 * Subscribes to chat messages of a fixed set of type codes and passes each non-null one to the
 * view model's enqueue. When the view model is a SessionTitleProvider, the subscription follows
 * its ChatRoom title: each new room id moves the shared observer from the previous chat LiveData
 * to that room's chat, and only messages whose session id equals the current title go through.
 * Otherwise one subscription is made on the chat fetched with an empty id, and every message is
 * forwarded.
 */
package com.netease.cloudmusic.live.demo.mic.vm;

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

public class ChatMessageRouter {

    // message types observed on the chat session
    private int[] messageTypes = new int[] {
            11204,
            11212,
            11236,
            103,
            105,
            104,
            116002
    };

    /**
     * The current chat subscription, kept so it can be detached when the room id changes; it stays
     * null until the first subscription.
     */
    private MediatorLiveData<ChatMessage> chatLiveData;
    /**
     * A single observer instance is reused for every subscription, which is what lets
     * removeObserver find it on the previous LiveData.
     */
    private Observer<AbsMessage> messageObserver;
    public ChatMessageRouter(final MicViewModel viewModel, LifecycleOwner lifecycleOwner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage message) {
                if (message != null) {
                    // The title is read again at delivery time, so a message from a room left a
                    // moment ago no longer matches and is dropped; TextUtils.equals also counts
                    // two nulls as equal.
                    if (viewModel instanceof SessionTitleProvider) {
                        // only forward messages of the current chat room session
                        if (TextUtils.equals(message.getSessionId(), viewModel.titleOf(SessionTypeEnum.ChatRoom).getValue())) {
                            viewModel.enqueue(message);
                        }
                    } else {
                        viewModel.enqueue(message);
                    }
                }
            }
        };
        if (viewModel instanceof SessionTitleProvider) {
            viewModel.titleOf(SessionTypeEnum.ChatRoom).observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String roomId) {
                    // On the first title callback there is no earlier subscription, so nothing is
                    // removed.
                    if (chatLiveData != null) {
                        chatLiveData.removeObserver(messageObserver);
                    }
                    chatLiveData = ServiceFacade.getService(ISessionService.class).getChat(roomId).observeMessage(messageTypes);
                    chatLiveData.observe(lifecycleOwner, messageObserver);
                }
            });
        } else {
            chatLiveData = ServiceFacade.getService(ISessionService.class).getChat("").observeMessage(messageTypes);
            chatLiveData.observe(lifecycleOwner, messageObserver);
        }

    }
}
