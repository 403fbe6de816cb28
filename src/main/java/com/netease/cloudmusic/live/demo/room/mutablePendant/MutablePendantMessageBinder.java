/*
 * Delivers chat messages of three type codes to MutablePendantViewModel.onMessage while a
 * LifecycleOwner is active. If the view model is a SessionTitleProvider, its ChatRoom title is
 * used as a session id: each new id swaps the subscription to that session's chat, and messages
 * are also filtered by it. Otherwise one stream, looked up with an empty id, is observed for good.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.ChatMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import unnamed.SessionTitleProvider;
import unnamed.ServiceFacade;

public class MutablePendantMessageBinder {

    private int[] messageTypes = new int[]{
            114003,
            114001,
            115006,
    };

    /**
     * A single shared observer, so it can be detached from one stream and attached to the next.
     */
    private Observer<AbsMessage> messageObserver;
    private MediatorLiveData<ChatMessage> chatLiveData;

    public MutablePendantMessageBinder(MutablePendantViewModel viewModel, LifecycleOwner owner) {

        this.messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                if (absMessage != null) {

                    if (viewModel instanceof SessionTitleProvider) {
                        // Checked against the current title, so a message whose session id differs
                        // is dropped; TextUtils.equals counts two nulls as equal.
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
            Observer sessionIdObserver = new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    //1.not null,remove old observer
                    if (chatLiveData != null) {
                        // Detaching before replacing keeps the previous session's stream from
                        // reaching onMessage.
                        chatLiveData.removeObserver(messageObserver);
                    }

                    //2. get new live data
                    chatLiveData = ServiceFacade.getService(ISessionService.class).getChat(s)
                            .observeMessage(messageTypes);
                    //3. observe new live data
                    chatLiveData.observe(owner, messageObserver);
                }
            };
            // Session changes are followed only while owner is active.
            viewModel.titleOf(SessionTypeEnum.ChatRoom).observe(owner, sessionIdObserver);
        } else {
            this.chatLiveData = ServiceFacade.getService(ISessionService.class).getChat("")
                    .observeMessage(messageTypes);
            this.chatLiveData.observe(owner, messageObserver);
        }

    }
}
