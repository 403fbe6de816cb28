/*
 * Feeds each RoomEntryState emitted by RoomDetailViewModel.getRoomInfoDisplayLive into
 * MicViewModel.getRoomStateLive while the given lifecycle owner is alive. Each constructor
 * resolves both view models through findViewModel first, and through a ViewModelProvider on the
 * store owner for any that come back null. It attaches the observer only when both view models and
 * the lifecycle owner are non-null, and otherwise returns without binding or reporting anything.
 * The provider hands back the instance already in the owner's store, so the target is shared with
 * everything else using that owner. The three overloads repeat the same body and must be changed
 * together.
 */
package com.netease.cloudmusic.live.demo.mic.vm;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class PmStateBinder {

    /**
     * Selected when the argument's static type is Fragment. The fragment has to be attached before
     * its ViewModelStore is read, or the library throws.
     */
    public PmStateBinder(@Nullable final Fragment fragment, @Nullable LifecycleOwner lifecycleOwner) {
        // Because this call happens in the constructor, a subclass override runs while that
        // subclass's fields still hold default values.
        MicViewModel _vm = findViewModel(MicViewModel.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicViewModel.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        // A null lifecycle owner alone is enough to skip binding.
        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicViewModel viewModel = _vm;
            // LiveData sends the latest entry state as soon as the owner is started, so the target
            // is filled at once if a value exists. The observer is dropped when the owner is
            // destroyed.
            Observer<RoomEntryState> roomInfoDisplayLiveObserver = new Observer<RoomEntryState>() {

                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    // Called on the main thread, which setValue needs. Null states are copied
                    // unchanged.
                    viewModel.getRoomStateLive().setValue(roomEntryState);
                }
            };
            _root.getRoomInfoDisplayLive().observe(lifecycleOwner, roomInfoDisplayLiveObserver);
        }
    }

    /**
     * Activity-scoped version, sharing the view models with the activity's fragments that use it
     * as owner.
     */
    public PmStateBinder(@Nullable final FragmentActivity fragment, @Nullable LifecycleOwner lifecycleOwner) {
        MicViewModel _vm = findViewModel(MicViewModel.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicViewModel.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicViewModel viewModel = _vm;
            Observer<RoomEntryState> roomInfoDisplayLiveObserver = new Observer<RoomEntryState>() {

                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    viewModel.getRoomStateLive().setValue(roomEntryState);
                }
            };
            _root.getRoomInfoDisplayLive().observe(lifecycleOwner, roomInfoDisplayLiveObserver);
        }
    }

    /**
     * Handles any other ViewModelStoreOwner.
     */
    public PmStateBinder(@Nullable final ViewModelStoreOwner fragment, @Nullable LifecycleOwner lifecycleOwner) {
        MicViewModel _vm = findViewModel(MicViewModel.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicViewModel.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicViewModel viewModel = _vm;
            Observer<RoomEntryState> roomInfoDisplayLiveObserver = new Observer<RoomEntryState>() {

                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    viewModel.getRoomStateLive().setValue(roomEntryState);
                }
            };
            _root.getRoomInfoDisplayLive().observe(lifecycleOwner, roomInfoDisplayLiveObserver);
        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider.
    @Nullable
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
