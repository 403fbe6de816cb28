/*
 * Forwards ChatViewModel's Boolean exit signal into RoomDetailViewModel's exitRoomEnd LiveData, so
 * room-detail code can react to the chat side without referencing ChatViewModel. Each constructor
 * resolves both view models, from the getViewModel hook first and otherwise from a
 * ViewModelProvider on the given owner. When both view models and the lifecycle owner are
 * non-null, it subscribes one observer that passes every value through unchanged, null included.
 * Nothing is stored on the instance; the subscription lasts as long as the lifecycle owner.
 */
package com.netease.cloudmusic.live.demo.room.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel;

/**
 * Copies ChatViewModel's exit state into RoomDetailViewModel's exitRoomEnd while the lifecycle owner
 * is at least STARTED.
 */
public class RoomDetailChatBinder {
    /**
     * Returns null, so every lookup falls through to ViewModelProvider. It is called from the
     * constructors, so an override runs before the subclass's own fields are initialized.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        return null;
    }

    public RoomDetailChatBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            // Both lookups use the same owner, so the two view models share that owner's scope and
            // survive configuration changes together with it.
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        ChatViewModel chatViewModel = getViewModel(ChatViewModel.class);
        if (chatViewModel == null && fragment != null) {
            chatViewModel = new ViewModelProvider(fragment).get(ChatViewModel.class);
        }
        // A null from either lookup, or a null lifecycle owner, leaves the binder without any
        // subscription.
        if (roomDetailViewModel != null && chatViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            chatViewModel.getExitStateLive().observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean resource) {
                    // setValue must run on the main thread, and LiveData delivers onChanged there.
                    viewModel.getExitRoomEnd().setValue(resource);
                }
            });
        }
    }

    /**
     * Activity-scoped variant: other binders built on the same activity get the same
     * RoomDetailViewModel and ChatViewModel instances.
     */
    public RoomDetailChatBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && activity != null) {
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        ChatViewModel chatViewModel = getViewModel(ChatViewModel.class);
        if (chatViewModel == null && activity != null) {
            chatViewModel = new ViewModelProvider(activity).get(ChatViewModel.class);
        }
        if (roomDetailViewModel != null && chatViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            chatViewModel.getExitStateLive().observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean resource) {
                    viewModel.getExitRoomEnd().setValue(resource);
                }
            });
        }
    }

    /**
     * Generic variant for any ViewModelStoreOwner; scope comes from viewModelStoreOwner,
     * observation lifetime from lifecycleOwner.
     */
    public RoomDetailChatBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        ChatViewModel chatViewModel = getViewModel(ChatViewModel.class);
        if (chatViewModel == null && viewModelStoreOwner != null) {
            chatViewModel = new ViewModelProvider(viewModelStoreOwner).get(ChatViewModel.class);
        }
        if (roomDetailViewModel != null && chatViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            chatViewModel.getExitStateLive().observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean resource) {
                    viewModel.getExitRoomEnd().setValue(resource);
                }
            });
        }
    }
}
