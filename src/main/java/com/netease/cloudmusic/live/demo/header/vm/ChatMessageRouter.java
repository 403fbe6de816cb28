/*
 * Routes chat messages of one type to JoinTeamViewModel.onAdminMessage. When the view model is a
 * SessionTitleProvider, the subscription follows its chat room session id. Each new id replaces
 * the previous message LiveData, and each message is checked against the current id before it is
 * forwarded. Otherwise a single subscription is made once, and all observation is tied to the
 * given LifecycleOwner.
 */
package com.netease.cloudmusic.live.demo.header.vm;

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
    /**
     * Current message stream, replaced each time the session id changes.
     */
    private MediatorLiveData<ChatMessage> messageLiveData;
    private int[] chatTypes = new int[] {111017};
    private Observer<AbsMessage> messageObserver;

    public ChatMessageRouter(final JoinTeamViewModel joinTeam, final LifecycleOwner owner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage message) {
                if(message != null) {
                    if (joinTeam instanceof SessionTitleProvider) {
                        // only forward messages of the current chat room session
                        if (TextUtils.equals(message.getSessionId(), joinTeam.titleOf(SessionTypeEnum.ChatRoom).getValue())) {
                            joinTeam.onAdminMessage(message);
                        }
                    } else {
                        // Without a session provider there is no id to compare, so every non-null
                        // message is forwarded.
                        joinTeam.onAdminMessage(message);
                    }
                }
            }
        };
        if (joinTeam instanceof SessionTitleProvider) {
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String sessionId) {
                    if(messageLiveData != null) {
                        // Detaching from the old stream first stops messages of the previous
                        // session from still reaching the observer alongside the new one.
                        messageLiveData.removeObserver(messageObserver);
                    }
                    messageLiveData = ServiceFacade.getService(ISessionService.class).getChat(sessionId).observeMessage(chatTypes);
                    messageLiveData.observe(owner, messageObserver);
                }
            };
            joinTeam.titleOf(SessionTypeEnum.ChatRoom).observe(owner, observer);
        } else {
            messageLiveData = ServiceFacade.getService(ISessionService.class).getChat("").observeMessage(chatTypes);
            messageLiveData.observe(owner, messageObserver);
        }
    }
}
