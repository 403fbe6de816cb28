/*
 * Watches ChatViewModel's visibility LiveData. Each value BooleanInputParser reads as true is
 * dispatched through BatchDispatcher under 2; any other value cancels what is pending under 2.
 */
package com.netease.cloudmusic.live.demo.chat.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.netease.play.scheduler.BatchDispatcher;

import unnamed.BooleanInputParser;

public class ChatVisibilityObserver {
    public ChatVisibilityObserver(final ChatViewModel viewModel,
            final BatchDispatcher dispatcher, LifecycleOwner owner) {
        final Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                // The parser is created fresh on each change and keeps no state between values.
                BooleanInputParser validator = new BooleanInputParser();
                if (validator.parseBoolean(data)) {
                    dispatcher.dispatch(2, data);
                } else {
                    dispatcher.cancelPending(2);
                }
            }
        };
        // Delivery happens only while the owner is active.
        viewModel.getVisibilityLive().observe(owner, observer);
    }
}
