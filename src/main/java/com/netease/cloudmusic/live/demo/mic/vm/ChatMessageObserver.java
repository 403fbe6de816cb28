/*
 * Routes chat messages of the listed types to the view model's onMessage. If the view model is a
 * SessionTitleProvider, the code follows its chat-room title LiveData. On each new title it
 * detaches from the previous message stream and subscribes to the chat for that title, and it
 * drops any message whose session id differs from the current title. Otherwise it subscribes once,
 * at construction, to the chat fetched with an empty id and forwards every non-null message. All
 * subscriptions are bound to the given lifecycle owner.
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

import org.jetbrains.annotations.NotNull;

import unnamed.SessionTitleProvider;
import unnamed.ServiceFacade;

public class ChatMessageObserver {

    /**
     * Current message stream. It is reassigned on every title change, so the old one must be
     * detached first or its messages keep arriving.
     */
    private MediatorLiveData<ChatMessage> chatMessages;

    // Message type codes to observe on the chat session.
    private int[] messageTypes = {11204, 117001};

    /**
     * A single shared instance, so that removeObserver can find it on the previous stream and
     * detach it.
     */
    private Observer<AbsMessage> messageObserver;

    public ChatMessageObserver(@NotNull final MicPositionCpVm viewModel, @NotNull LifecycleOwner owner) {
        messageObserver = new Observer<AbsMessage>() {

            @Override
            public void onChanged(AbsMessage absMessage) {
                if (absMessage != null) {
                    if (viewModel instanceof SessionTitleProvider) {
                        // TextUtils.equals also counts two null ids as equal, so a null session id
                        // passes while the title is null.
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
            Observer<String> sessionTitleLiveObserver = new Observer<String>() {

                @Override
                public void onChanged(String title) {
                    // Null only before the first title arrives.
                    if (chatMessages != null) {
                        chatMessages.removeObserver(messageObserver);
                    }
                    chatMessages = ServiceFacade.getService(ISessionService.class)
                            .getChat(title).observeMessage(messageTypes);
                    chatMessages.observe(owner, messageObserver);
                }
            };
            viewModel.titleOf(SessionTypeEnum.ChatRoom).observe(owner, sessionTitleLiveObserver);
        } else {
            chatMessages = ServiceFacade.getService(ISessionService.class)
                    .getChat("").observeMessage(messageTypes);
            chatMessages.observe(owner, messageObserver);
        }


    }
}
