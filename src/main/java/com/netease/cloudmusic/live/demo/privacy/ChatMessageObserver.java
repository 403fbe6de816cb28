/*
 * Feeds IM chat messages of four listed types into RoomPrivacyViewModel.onImMessage for the
 * lifetime of a LifecycleOwner. When the view model is a SessionTitleProvider, the chat-room title
 * LiveData decides which chat session is observed. Each new title detaches the shared message
 * observer from the previous session's LiveData and attaches it to the new one. Each message is
 * also checked against the current title before it is passed on. Otherwise a single subscription
 * to the chat keyed by an empty string is made once.
 */
package com.netease.cloudmusic.live.demo.privacy;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.ChatMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import unnamed.ServiceFacade;
import unnamed.SessionTitleProvider;

/**
 * 聊天消息吸取器
 * 监听IM，提取消息并分发
 *
 * {@link SessionTitleProvider}
 * */
public class ChatMessageObserver {


    /**
     * Types handed to observeMessage; only messages of these types reach messageObserver.
     */
    private int[] messageTypes = new int[]{119005,119006,119004,30001};

    /**
     * One observer is reused for every session so that removeObserver can find it on the old
     * chatLiveData by identity.
     */
    private Observer<AbsMessage> messageObserver;
    /**
     * Current subscription; in the provider path it stays null until the first title arrives.
     */
    private MediatorLiveData<ChatMessage> chatLiveData;

    public ChatMessageObserver(RoomPrivacyViewModel viewModel,LifecycleOwner lifecycleOwner){

        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage absMessage) {
                if (absMessage==null){
                    return;
                }

                if(viewModel instanceof SessionTitleProvider){

                    LiveData<String> sessionTitle = viewModel.titleOf(SessionTypeEnum.ChatRoom);
                    // Drops messages whose session id differs from the title at this moment, such
                    // as a late message from the previous session. TextUtils.equals treats two
                    // nulls as equal.
                    if (TextUtils.equals(absMessage.getSessionId(),sessionTitle.getValue())) {
                        viewModel.onImMessage(absMessage);
                    }

                }else {
                    viewModel.onImMessage(absMessage);
                }
            }
        };



        if(viewModel instanceof SessionTitleProvider){

            LiveData<String> sessionTitle = viewModel.titleOf(SessionTypeEnum.ChatRoom);

            // re-subscribe to the chat session whenever the chat room session changes
            Observer<String> sessionObserver = new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // Null on the first title, so nothing is removed then. Without this step the
                    // old session would keep delivering to the same observer.
                    if(chatLiveData !=null){
                        chatLiveData.removeObserver(messageObserver);
                    }
                    chatLiveData = ServiceFacade.getService(ISessionService.class).getChat(s).observeMessage(messageTypes);
                    chatLiveData.observe(lifecycleOwner,messageObserver);
                }
            };

            sessionTitle.observe(lifecycleOwner,sessionObserver);
        }else {

            chatLiveData = ServiceFacade.getService(ISessionService.class).getChat("").observeMessage(messageTypes);
            chatLiveData.observe(lifecycleOwner,messageObserver);
        }
    }

}
