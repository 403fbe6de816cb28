/*
 * Copies each RoomEntryState emitted by RoomDetailViewModel.getRoomInfoDisplayLive into
 * MicPositionCpVm.getRoomState, so the target follows the source for the lifecycle owner's
 * lifetime. Each constructor takes both view models from findViewModel when it supplies them, and
 * otherwise from a ViewModelProvider on the given store owner. It registers the observer only when
 * both view models and the lifecycle owner are non-null, and otherwise binds nothing without any
 * error. ViewModelProvider reuses the instance held in the owner's store, so this binder writes
 * into the same MicPositionCpVm that other code gets from that owner. All three constructors share
 * one body and need matching edits.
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

public class PmSyncBinder {

    /**
     * Chosen at compile time for Fragment arguments. The fragment must be attached, since reading
     * a detached fragment's ViewModelStore throws.
     */
    public PmSyncBinder(@Nullable final Fragment fragment, @Nullable LifecycleOwner lifecycleOwner) {
        // This call runs inside the constructor, so an override sees its own class's fields before
        // they are initialised.
        MicPositionCpVm _vm = findViewModel(MicPositionCpVm.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicPositionCpVm.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        // Binding is skipped when the lifecycle owner is null, even if both view models resolved.
        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicPositionCpVm viewModel = _vm;
            // Once the owner is started, the current entry state is delivered straight away. The
            // observer is removed automatically on destroy.
            Observer<RoomEntryState> roomInfoDisplayLiveObserver = new Observer<RoomEntryState>() {

                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    // Delivery is on the main thread, which setValue requires. A null state is
                    // forwarded as null.
                    viewModel.getRoomState().setValue(roomEntryState);
                }
            };
            _root.getRoomInfoDisplayLive().observe(lifecycleOwner, roomInfoDisplayLiveObserver);
        }
    }

    /**
     * Uses the activity's store, so the view models are those shared with fragments that also use
     * the activity as owner.
     */
    public PmSyncBinder(@Nullable final FragmentActivity fragment, @Nullable LifecycleOwner lifecycleOwner) {
        MicPositionCpVm _vm = findViewModel(MicPositionCpVm.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicPositionCpVm.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicPositionCpVm viewModel = _vm;
            Observer<RoomEntryState> roomInfoDisplayLiveObserver = new Observer<RoomEntryState>() {

                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    viewModel.getRoomState().setValue(roomEntryState);
                }
            };
            _root.getRoomInfoDisplayLive().observe(lifecycleOwner, roomInfoDisplayLiveObserver);
        }
    }

    /**
     * Fallback for other store owners.
     */
    public PmSyncBinder(@Nullable final ViewModelStoreOwner fragment, @Nullable LifecycleOwner lifecycleOwner) {
        MicPositionCpVm _vm = findViewModel(MicPositionCpVm.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicPositionCpVm.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicPositionCpVm viewModel = _vm;
            Observer<RoomEntryState> roomInfoDisplayLiveObserver = new Observer<RoomEntryState>() {

                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    viewModel.getRoomState().setValue(roomEntryState);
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
