/*
 * Passes chat-room IM messages of one type to a PkEntranceViewModel while the lifecycle owner is
 * alive. One observer object is shared by every subscription. If the view model is a
 * SessionTitleProvider, the observer follows the session id from its ChatRoom title and moves to
 * each new session's chat stream whenever that id changes. Otherwise it subscribes once to the
 * chat fetched with an empty id. In both cases, each non-null message reaches handleMessage.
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

public class PkChatMessageBinder {

    private MediatorLiveData<ChatMessage> chatLiveData;

    /**
     * Only this single message type is requested from the chat stream.
     */
    private int[] msgTypes = new int[]{
            118007,
    };

    private Observer<AbsMessage> observer;

    public PkChatMessageBinder(PkEntranceViewModel viewModel, LifecycleOwner lifecycleOwner) {
        observer = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage message) {
                if (message == null) {
                    return;
                }
                if (viewModel instanceof SessionTitleProvider) {
                    // Messages whose session id differs from the current title are ignored, so
                    // late deliveries from a replaced session are not handled.
                    if (TextUtils.equals(message.getSessionId(), viewModel.titleOf(SessionTypeEnum.ChatRoom).getValue())) {
                        viewModel.handleMessage(message);
                    }
                } else {
                    viewModel.handleMessage(message);
                }
            }
        };
        if (viewModel instanceof SessionTitleProvider) {
            viewModel.titleOf(SessionTypeEnum.ChatRoom).observe(
                    lifecycleOwner,
                    new Observer<String>() {
                        @Override
                        public void onChanged(String sessionId) {
                            if (chatLiveData != null) {
                                // Detaches the shared observer from the previous session's stream
                                // before rebinding; without this, both sessions would keep feeding
                                // handleMessage.
                                chatLiveData.removeObserver(observer);
                            }
                            chatLiveData = ServiceFacade.getService(ISessionService.class).getChat(sessionId).observeMessage(msgTypes);
                            chatLiveData.observe(lifecycleOwner, observer);
                        }
                    }
            );
        } else {
            chatLiveData = ServiceFacade.getService(ISessionService.class).getChat("").observeMessage(msgTypes);
            chatLiveData.observe(lifecycleOwner, observer);
        }
    }
}
