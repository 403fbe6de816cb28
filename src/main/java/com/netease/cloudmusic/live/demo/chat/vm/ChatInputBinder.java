package com.netease.cloudmusic.live.demo.chat.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * Shows the chat's input box while RoomDetailViewModel's room is open (not ended).
 * Fragment and FragmentActivity are ViewModelStoreOwners too, so one constructor serves them all.
 */
public class ChatInputBinder {

    public ChatInputBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        ChatViewModel viewModel = findViewModel(ChatViewModel.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(ChatViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && storeOwner != null) {
            source = new ViewModelProvider(storeOwner).get(RoomDetailViewModel.class);
        }
        if (viewModel == null || source == null || owner == null) {
            return;
        }
        final ChatViewModel target = viewModel;
        source.getRoomOpen().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                target.getMessageInputLive().setValue(value);
            }
        });
    }

    // Returns a preset view model, or null so that one is obtained through ViewModelProvider.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        return null;
    }
}
