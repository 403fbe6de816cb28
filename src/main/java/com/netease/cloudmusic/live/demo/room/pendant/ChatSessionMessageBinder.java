/*
 * Feeds chat messages of the types listed in messageTypes to PendantViewModel's onNoticeMessage
 * while lifecycleOwner is active. When the view model is a SessionTitleProvider, the chat-room
 * session id from titleOf decides which chat is observed. Each new id detaches messageObserver
 * from the old stream and attaches it to the new one, and messages carrying another session id are
 * dropped. Otherwise one stream is opened at construction and never switched.
 */
package com.netease.cloudmusic.live.demo.room.pendant;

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

 public class ChatSessionMessageBinder {

    /**
     * Message type codes handed to observeMessage, so only these types reach messageObserver.
     */
    private int[] messageTypes = {666};

    private Observer<AbsMessage> messageObserver;

    /**
     * The stream currently observed. It is kept so the observer can be removed from it when the
     * session id changes.
     */
    private MediatorLiveData<ChatMessage> chatMessages;

    public ChatSessionMessageBinder(PendantViewModel viewModel,LifecycleOwner lifecycleOwner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage message) {
                if (message == null) {
                    return;
                }
                // Session-aware view models only accept messages from the current chat room.
                if (viewModel instanceof SessionTitleProvider) {
                    // The id is read again when each message arrives, so the check always uses the
                    // latest session id rather than the one the stream was opened with.
                    if (!TextUtils.equals(message.getSessionId(), (CharSequence) viewModel.titleOf(SessionTypeEnum.ChatRoom).getValue())) {
                        return;
                    }
                }
                viewModel.onNoticeMessage(message);
            }
        };
        if (viewModel instanceof SessionTitleProvider) {
            // Re-subscribe to the chat whenever the chat room session id changes.
            viewModel.titleOf(SessionTypeEnum.ChatRoom).observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String sessionId) {
                    // Null only before the first session id arrives.
                    if (chatMessages != null) {
                        chatMessages.removeObserver(messageObserver);
                    }
                    // A null session id is passed to getChat as it is.
                    chatMessages = ServiceFacade.getService(ISessionService.class).getChat(sessionId).observeMessage(messageTypes);
                    chatMessages.observe(lifecycleOwner, messageObserver);
                }
            });
        } else {
            chatMessages = ServiceFacade.getService(ISessionService.class).getChat("").observeMessage(messageTypes);
            chatMessages.observe(lifecycleOwner, messageObserver);
        }
    }
}
