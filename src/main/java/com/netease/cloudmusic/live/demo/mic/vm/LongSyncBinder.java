/*
 * Copies each Long emitted by RoomDetailViewModel.getLiveRoomNo into
 * MicPositionCpVm.getLiveRoomNo, bound to the given lifecycle owner. Each constructor resolves the
 * two view models through findViewModel first, then through a ViewModelProvider on the store
 * owner. It attaches the observer only if both view models and the lifecycle owner are non-null,
 * and otherwise quietly binds nothing. Because the provider reuses the instance already in the
 * store, the target view model is the same one other code gets from that owner. The three
 * overloads have identical bodies and must stay in step.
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

public class LongSyncBinder {

    /**
     * Picked for any argument statically typed as Fragment. The fragment must be attached before
     * its ViewModelStore can be read, or the library throws.
     */
    public LongSyncBinder(@Nullable final Fragment fragment, @Nullable LifecycleOwner lifecycleOwner) {
        // Called during construction, so a subclass override cannot rely on the subclass's own
        // fields, which are not set yet.
        MicPositionCpVm _vm = findViewModel(MicPositionCpVm.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicPositionCpVm.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        // A null lifecycle owner skips binding even when both view models exist.
        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicPositionCpVm viewModel = _vm;
            // On registration, LiveData delivers the current room number once the owner is
            // started, and it unregisters the observer when the owner is destroyed.
            Observer<Long> liveRoomNoFlowObserver = new Observer<Long>() {

                @Override
                public void onChanged(Long roomId) {
                    // Null values are forwarded as they are. Delivery happens on the main thread,
                    // where setValue is allowed.
                    viewModel.getLiveRoomNo().setValue(roomId);
                }
            };
            _root.getLiveRoomNo().observe(lifecycleOwner, liveRoomNoFlowObserver);
        }
    }

    /**
     * Activity-scoped variant, so the view models are the ones shared by all fragments that use
     * this activity as their owner.
     */
    public LongSyncBinder(@Nullable final FragmentActivity fragment, @Nullable LifecycleOwner lifecycleOwner) {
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
            Observer<Long> liveRoomNoFlowObserver = new Observer<Long>() {

                @Override
                public void onChanged(Long roomId) {
                    viewModel.getLiveRoomNo().setValue(roomId);
                }
            };
            _root.getLiveRoomNo().observe(lifecycleOwner, liveRoomNoFlowObserver);
        }
    }

    /**
     * General overload for any other ViewModelStoreOwner.
     */
    public LongSyncBinder(@Nullable final ViewModelStoreOwner fragment, @Nullable LifecycleOwner lifecycleOwner) {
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
            Observer<Long> liveRoomNoFlowObserver = new Observer<Long>() {

                @Override
                public void onChanged(Long roomId) {
                    viewModel.getLiveRoomNo().setValue(roomId);
                }
            };
            _root.getLiveRoomNo().observe(lifecycleOwner, liveRoomNoFlowObserver);
        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider.
    @Nullable
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
