/*
 * Feeds chat messages of the listed types into the player view model through one shared observer
 * that drops nulls and calls viewModel.onMessage. If the view model also implements
 * SessionTitleProvider, the binder follows its chat-room title LiveData. Each new id replaces the
 * observed chat stream, and a message is kept only if its session id equals the current title.
 * Otherwise it subscribes once, to the chat obtained with an empty id.
 */
package com.netease.cloudmusic.live.demo.player;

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

public class ChatMessageBinder {
    /**
     * Current message stream; it is replaced on every title change, so it must always be the
     * stream messageObserver is attached to.
     */
    private MediatorLiveData<ChatMessage> chatLiveData;
    private Observer<AbsMessage> messageObserver;
    /**
     * Type codes passed to observeMessage for both subscription paths; only messages of these
     * types reach messageObserver.
     */
    private int[] messageTypes = {11430, 11319};

    public ChatMessageBinder(PlayerViewModel viewModel, LifecycleOwner owner) {
        this.messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                if (absMessage != null) {
                    if (viewModel instanceof SessionTitleProvider) {
                        // Reads the title value at delivery time, so a message from the previous
                        // session that arrives after a switch is dropped. TextUtils.equals also
                        // treats two nulls as equal.
                        if (TextUtils.equals(absMessage.getSessionId(), viewModel.titleOf(SessionTypeEnum.ChatRoom).getValue())) {
                            viewModel.onMessage(absMessage);
                        }
                    } else {
                        viewModel.onMessage(absMessage);
                    }
                }
            }
        };
        if (viewModel instanceof SessionTitleProvider) {
            // Re-subscribe to the chat session whenever the chat room session id changes
            Observer<String> sessionTitleObserver = new Observer<String>() {
                @Override
                public void onChanged(String titleId) {
                    // The first title has no previous stream. Later titles detach the shared
                    // observer from the old stream before replacing it, so two sessions never feed
                    // onMessage at once.
                    if (chatLiveData != null) {
                        chatLiveData.removeObserver(messageObserver);
                    }
                    chatLiveData = ServiceFacade.getService(ISessionService.class).getChat(titleId).observeMessage(messageTypes);
                    chatLiveData.observe(owner, messageObserver);
                }
            };
            // No chat subscription exists until this LiveData emits a title while the owner is
            // active.
            viewModel.titleOf(SessionTypeEnum.ChatRoom).observe(owner, sessionTitleObserver);
        } else {
            chatLiveData = ServiceFacade.getService(ISessionService.class).getChat("").observeMessage(messageTypes);
            chatLiveData.observe(owner, messageObserver);
        }
    }
}
