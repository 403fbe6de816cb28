/*
 * Watches ChatViewModel's long LiveData. Each value that PositiveLongValidator accepts is
 * dispatched through BatchDispatcher under 6; any other value cancels what is pending under 6.
 */
package com.netease.cloudmusic.live.demo.chat.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.netease.play.scheduler.BatchDispatcher;

import unnamed.PositiveLongValidator;

public class ChatLongObserver {
    public ChatLongObserver(final ChatViewModel viewModel,
            final BatchDispatcher dispatcher, LifecycleOwner owner) {
        final Observer<Long> observer = new Observer<Long>() {
            @Override
            public void onChanged(Long data) {
                // A new validator is created for every change, so nothing is carried between
                // values.
                PositiveLongValidator validator = new PositiveLongValidator();
                if (validator.isValid(data)) {
                    dispatcher.dispatch(6, data);
                } else {
                    dispatcher.cancelPending(6);
                }
            }
        };
        // Values are delivered only while the owner is active.
        viewModel.getLongLive().observe(owner, observer);
    }
}
