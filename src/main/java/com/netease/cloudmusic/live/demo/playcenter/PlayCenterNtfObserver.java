/*
 * Listens on the session service's NTF stream for the type codes in messageTypes. Each non-null
 * message that viewModel.accept approves is queued with viewModel.enqueue, for as long as owner is
 * alive.
 */
package com.netease.cloudmusic.live.demo.playcenter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.im.AbsMessage;
import com.netease.live.im.manager.ISessionService;
import com.netease.live.im.message.NtfMessage;

import unnamed.ServiceFacade;

/**
 * 监听NTF消息
 */
public class PlayCenterNtfObserver {

    private Observer<AbsMessage> messageObserver;
    /**
     * Type codes passed to observeMessage; only these reach messageObserver.
     */
    private int[] messageTypes = new int[]{116003};
    private MediatorLiveData<NtfMessage> ntfLiveData;

    public PlayCenterNtfObserver(PlayCenterViewModel viewModel, LifecycleOwner owner) {
        messageObserver = new Observer<AbsMessage>() {
            @Override
            public void onChanged(AbsMessage m) {
                // Null messages and those rejected by accept are dropped before enqueue.
                if (m == null || !viewModel.accept(m)) {
                    return;
                }
                viewModel.enqueue(m);
            }
        };
        ntfLiveData = ServiceFacade.getService(ISessionService.class).getNtf().observeMessage(messageTypes);
        // Tied to owner, so delivery stops when owner is destroyed.
        ntfLiveData.observe(owner, messageObserver);
    }
}
