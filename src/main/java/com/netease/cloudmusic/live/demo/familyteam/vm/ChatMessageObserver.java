/*
 * Feeds chat messages of one message type into FamilyTeamDetailViewModel.onMessageReceived while
 * lifecycleOwner is active. If the view model is a SessionTitleProvider, the observer follows the
 * chat-room title LiveData. Each new session id swaps the subscription to that session's chat, and
 * only messages whose session id matches the current title are forwarded. Otherwise it subscribes
 * once, with no filtering.
 */
package com.netease.cloudmusic.live.demo.familyteam.vm;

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

    private MediatorLiveData<ChatMessage> chatMessages;
    /**
     * Message types passed to observeMessage; the single entry is used as given.
     */
    private int[] chatMessageTypes = {6011};
    private Observer<AbsMessage> messageObserver;

    public ChatMessageObserver(FamilyTeamDetailViewModel viewModel, LifecycleOwner lifecycleOwner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage um) {
                // Null messages are dropped. TextUtils.equals treats two nulls as equal, so a
                // message with no session id passes when the title is also null.
                if (um != null) {
                    if (viewModel instanceof SessionTitleProvider) {
                        if (TextUtils.equals(um.getSessionId(), viewModel.titleOf(SessionTypeEnum.ChatRoom).getValue())) {
                            viewModel.onMessageReceived(um);
                        }
                    } else {
                        viewModel.onMessageReceived(um);
                    }
                }
            }
        };
        if (viewModel instanceof SessionTitleProvider) {
            // Re-subscribe to the chat of the current chat-room session whenever it changes.
            viewModel.titleOf(SessionTypeEnum.ChatRoom).observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String sessionId) {
                    // Removing the old observer first keeps messages from the previous session
                    // from reaching the view model after a switch.
                    if (chatMessages != null) {
                        chatMessages.removeObserver(messageObserver);
                    }
                    chatMessages = ServiceFacade.getService(ISessionService.class).getChat(sessionId).observeMessage(chatMessageTypes);
                    chatMessages.observe(lifecycleOwner, messageObserver);
                }
            });
        } else {
            chatMessages = ServiceFacade.getService(ISessionService.class).getChat("").observeMessage(chatMessageTypes);
            chatMessages.observe(lifecycleOwner, messageObserver);
        }
    }
}
