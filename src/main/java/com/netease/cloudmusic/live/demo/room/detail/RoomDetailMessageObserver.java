/*
 * Routes chat messages of the types in messageIds from ISessionService into
 * RoomDetailViewModel.onMessage. When the view model is a SessionTitleProvider, it watches the
 * ChatRoom title LiveData. On each title it detaches the previous message stream and subscribes to
 * the one returned by getChat for that title. It also drops messages whose session id no longer
 * equals the current title. Otherwise it subscribes once to a single stream and forwards every
 * non-null message. All subscriptions are bound to lifecycleOwner.
 */
package com.netease.cloudmusic.live.demo.room.detail;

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

public class RoomDetailMessageObserver {
    /**
     * One observer instance is reused for every stream, so it can be removed from the old stream
     * when the title changes.
     */
    private Observer<AbsMessage> messageObserver;

    /**
     * The stream currently observed. In the SessionTitleProvider case it stays null until the
     * first title arrives.
     */
    private MediatorLiveData<ChatMessage> chatLiveData;

    // Message types this observer subscribes to.
    private int[] messageIds = new int[]{
            11209,
            111017,
            11432,
            11217,
            11433,
            11211,
            114001,
    };

    public RoomDetailMessageObserver(final RoomDetailViewModel roomDetailViewModel, LifecycleOwner lifecycleOwner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage message) {
                if (message != null) {
                    if (roomDetailViewModel instanceof SessionTitleProvider) {
                        // The check reads the title's value at delivery time, so a message from a
                        // session that has since been replaced is ignored. TextUtils.equals treats
                        // two nulls as equal.
                        if (TextUtils.equals(message.getSessionId(), roomDetailViewModel.titleOf(SessionTypeEnum.ChatRoom).getValue())) {
                            roomDetailViewModel.onMessage(message);
                        }
                    } else {
                        roomDetailViewModel.onMessage(message);
                    }
                }

            }
        };
        if (roomDetailViewModel instanceof SessionTitleProvider) {
            Observer<String> titleObserver = new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // Detaching first stops the previous session's messages from reaching
                    // messageObserver. On the first title there is nothing to detach.
                    if (chatLiveData != null) {
                        chatLiveData.removeObserver(messageObserver);
                    }
                    ISessionService sessionService = ServiceFacade.getService(ISessionService.class);
                    chatLiveData = sessionService.getChat(s).observeMessage(messageIds);
                    // Observing the new stream with the same owner delivers its current value, if
                    // any, once the owner is active.
                    chatLiveData.observe(lifecycleOwner, messageObserver);
                }
            };

            roomDetailViewModel.titleOf(SessionTypeEnum.ChatRoom).observe(lifecycleOwner, titleObserver);
        } else {
            ISessionService sessionService = ServiceFacade.getService(ISessionService.class);
            chatLiveData = sessionService.getChat("").observeMessage(messageIds);
            chatLiveData.observe(lifecycleOwner, messageObserver);
        }
    }
}
