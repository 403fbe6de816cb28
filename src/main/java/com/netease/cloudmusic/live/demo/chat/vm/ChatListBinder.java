/*
 * Copies the room config list held by RoomNoticeImConfigViewModel into ChatViewModel's list
 * LiveData while a given LifecycleOwner is alive. Each constructor first asks lookupViewModel for
 * each view model and falls back to ViewModelProvider on the supplied fragment, activity or store
 * owner. Only when both view models and a LifecycleOwner exist does it register one observer on
 * getRoomConfigs. The class keeps no state; LiveData removes the observer when the owner is
 * destroyed. The list travels as a raw List, so its element type is not checked here.
 */
package com.netease.cloudmusic.live.demo.chat.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.config.RoomNoticeImConfigViewModel;

import java.util.List;

/**
 * Subclasses can supply either view model by overriding lookupViewModel. The store supplies
 * whichever one the override leaves null.
 */
public class ChatListBinder {
    // Returns a preset view model, or null so that one is obtained through ViewModelProvider
    protected <T> T lookupViewModel(Class<T> vmClz) {
        // The default returns null for every class, so without an override both view models come
        // from the store.
        return null;
    }

    public ChatListBinder(Fragment fragment,
            LifecycleOwner owner) {
        ChatViewModel viewModel = lookupViewModel(
                ChatViewModel.class);
        // Without a fragment and without a preset, viewModel stays null, and the check below skips
        // the binding.
        if (viewModel == null && fragment != null)
            viewModel = new ViewModelProvider(fragment).get(
                    ChatViewModel.class);
        RoomNoticeImConfigViewModel relayTarget = lookupViewModel(
                RoomNoticeImConfigViewModel.class);
        if (relayTarget == null && fragment != null)
            relayTarget = new ViewModelProvider(fragment).get(
                    RoomNoticeImConfigViewModel.class);
        // All three must be non-null; otherwise the constructor finishes silently and the chat
        // list is never fed.
        if (viewModel != null && relayTarget != null && owner != null) {
            final ChatViewModel target = viewModel;
            relayTarget.getRoomConfigs().observe(owner, new Observer<List>() {
                @Override
                public void onChanged(List data) {
                    // Forwards the list unchanged, including null. The observer fires on the main
                    // thread, as setValue requires.
                    target.getListLive().setValue(data);
                }
            });
        }
    }

    /**
     * Activity scope: the list reaches every fragment of this activity that reads the shared
     * ChatViewModel.
     */
    public ChatListBinder(FragmentActivity activity,
            LifecycleOwner owner) {
        ChatViewModel viewModel = lookupViewModel(
                ChatViewModel.class);
        if (viewModel == null && activity != null)
            viewModel = new ViewModelProvider(activity).get(
                    ChatViewModel.class);
        RoomNoticeImConfigViewModel relayTarget = lookupViewModel(
                RoomNoticeImConfigViewModel.class);
        if (relayTarget == null && activity != null)
            relayTarget = new ViewModelProvider(activity).get(
                    RoomNoticeImConfigViewModel.class);
        if (viewModel != null && relayTarget != null && owner != null) {
            final ChatViewModel target = viewModel;
            relayTarget.getRoomConfigs().observe(owner, new Observer<List>() {
                @Override
                public void onChanged(List data) {
                    target.getListLive().setValue(data);
                }
            });
        }
    }

    /**
     * Generic store owner; lifecycleOwner alone decides when the relay starts and stops.
     */
    public ChatListBinder(ViewModelStoreOwner owner,
            LifecycleOwner lifecycleOwner) {
        ChatViewModel viewModel = lookupViewModel(
                ChatViewModel.class);
        if (viewModel == null && owner != null)
            viewModel = new ViewModelProvider(owner).get(
                    ChatViewModel.class);
        RoomNoticeImConfigViewModel relayTarget = lookupViewModel(
                RoomNoticeImConfigViewModel.class);
        if (relayTarget == null && owner != null)
            relayTarget = new ViewModelProvider(owner).get(
                    RoomNoticeImConfigViewModel.class);
        if (viewModel != null && relayTarget != null && lifecycleOwner != null) {
            final ChatViewModel target = viewModel;
            relayTarget.getRoomConfigs().observe(lifecycleOwner, new Observer<List>() {
                @Override
                public void onChanged(List data) {
                    target.getListLive().setValue(data);
                }
            });
        }
    }
}
