/*
 * Delivers chat messages of two type codes to the mic queue view model's onGroundOpMessage. When
 * the view model is a SessionTitleProvider, the binder follows its chat room title, moving the
 * message subscription to the new session on each change and dropping messages whose session id
 * differs. Otherwise it subscribes once and forwards everything.
 */
package com.netease.cloudmusic.live.demo.mic.apply;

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
 * Routes chat room messages of the mic queue types to the mic queue view model.
 */
public class ChatRoomMessageBinder {
    /**
     * The chat LiveData currently observed; it is replaced on every title change.
     */
    private MediatorLiveData<ChatMessage> chatMessages;
    private Observer<AbsMessage> messageObserver;
    private int[] messageTypes = {11201, 11202};

    public ChatRoomMessageBinder(PartyMicQueueViewModel viewModel, LifecycleOwner lifecycleOwner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                if (absMessage != null) {
                    // The session check below uses TextUtils.equals, which treats two nulls as
                    // equal. A message without a session id therefore passes while no title has
                    // been set.
                    if (viewModel instanceof SessionTitleProvider) {
                        // Only messages of the current chat room session are handled
                        if (TextUtils.equals(absMessage.getSessionId(), viewModel.titleOf(SessionTypeEnum.ChatRoom).getValue())) {
                            viewModel.onGroundOpMessage(absMessage);
                        }
                    } else {
                        viewModel.onGroundOpMessage(absMessage);
                    }
                }
            }
        };
        if (viewModel instanceof SessionTitleProvider) {
            // Re-subscribe to the chat whenever the chat room session changes
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    if (chatMessages != null) {
                        // Detaches from the previous session's chat first; otherwise messages of
                        // both sessions would keep arriving.
                        chatMessages.removeObserver(messageObserver);
                    }
                    chatMessages = ServiceFacade.getService(ISessionService.class)
                            .getChat(s).observeMessage(messageTypes);
                    // Reuses the same messageObserver on each new chat LiveData, always with the
                    // same lifecycleOwner.
                    chatMessages.observe(lifecycleOwner, messageObserver);
                }
            };
            viewModel.titleOf(SessionTypeEnum.ChatRoom).observe(lifecycleOwner, observer);
        } else {
            // Without a title provider, the subscription is made once and never moved.
            chatMessages = ServiceFacade.getService(ISessionService.class).getChat("").observeMessage(messageTypes);
            chatMessages.observe(lifecycleOwner, messageObserver);
        }
    }
}
