/*
 * Subscribes to chat messages through the session service and passes each non-null one to
 * FamilyAdminViewModel.handleMessage. For a SessionTitleProvider, the subscription is made only
 * once the title LiveData holds a value. Each new value moves messageObserver from the old chat
 * LiveData to a fresh one. The two anonymous observers share state through messageObserver and
 * chatLiveData.
 */
package com.netease.cloudmusic.live.demo.adminlist;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.ChatMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import unnamed.FamilyAdminViewModel;
import unnamed.ServiceLocator;
import unnamed.SessionTitleProvider;

/**
 * Feeds chat messages into FamilyAdminViewModel. When the view model is a SessionTitleProvider, it
 * follows the chat-room session id the view model exposes.
 */
public class SessionMessageRelay {
    /**
     * A single instance is reused across resubscriptions, so removeObserver can detach it from the
     * previous chat LiveData.
     */
    private Observer<AbsMessage> messageObserver;
    private MediatorLiveData<ChatMessage> chatLiveData;
    /**
     * Passed unchanged to every observeMessage call.
     */
    private int[] sessionIds = new int[]{111017};


    public SessionMessageRelay(final FamilyAdminViewModel viewModel, LifecycleOwner owner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                if (absMessage != null) {

                    if (viewModel instanceof SessionTitleProvider) {
                        LiveData<String> title = viewModel.titleOf(SessionTypeEnum.ChatRoom);
                        // Compares against the title's current value, not the id used for the
                        // subscription. TextUtils.equals treats two nulls as equal, so a null
                        // session id still passes while the title is null.
                        if (TextUtils.equals(absMessage.getSessionId(), title.getValue()))
                            viewModel.handleMessage(absMessage);
                    } else {
                        viewModel.handleMessage(absMessage);
                    }

                }
            }
        };

        if (viewModel instanceof SessionTitleProvider) {
            LiveData<String> title = viewModel.titleOf(SessionTypeEnum.ChatRoom);
            // Re-subscribe to the chat session whenever the room session id changes
            title.observe(owner, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // Without this removal, the previous chat LiveData would keep delivering to
                    // messageObserver until the owner is destroyed.
                    if (chatLiveData != null) {
                        chatLiveData.removeObserver(messageObserver);
                    }

                    chatLiveData = ServiceLocator.getService(ISessionService.class).getChat(s).observeMessage(sessionIds);
                    chatLiveData.observe(owner, messageObserver);
                }

            });
        } else {
            chatLiveData = ServiceLocator.getService(ISessionService.class).getChat("").observeMessage(sessionIds);
            chatLiveData.observe(owner, messageObserver);
        }
    }
}
