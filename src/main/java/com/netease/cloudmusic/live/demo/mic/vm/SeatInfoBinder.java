/*
 * Forwards every HatKingRoomInfo emitted by RoomDetailViewModel.getHatKingInfoLive into
 * MicViewModel.getServerTimeLive while the lifecycle owner is alive. Each constructor tries
 * findViewModel for MicViewModel and RoomDetailViewModel, and obtains any missing one through a
 * ViewModelProvider on the given store owner. It registers the observer only if both view models
 * and the lifecycle owner are non-null, and otherwise binds nothing without any error. Instances
 * come from the owner's ViewModelStore, so they are the same objects that other binders on that
 * owner use. The three constructors differ only in the store owner's parameter type, so keep their
 * bodies in sync.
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

import unnamed.HatKingRoomInfo;

public class SeatInfoBinder {

    /**
     * A Fragment argument binds to this overload statically. An unattached fragment makes
     * ViewModelProvider throw when it reads the store.
     */
    public SeatInfoBinder(@Nullable final Fragment fragment, @Nullable LifecycleOwner lifecycleOwner) {
        // Because findViewModel is called during construction, a subclass override runs before the
        // subclass's own field initialisers.
        MicViewModel _vm = findViewModel(MicViewModel.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicViewModel.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        // With no lifecycle owner, nothing is observed even when both view models exist.
        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicViewModel viewModel = _vm;
            // The latest room info is delivered when the owner becomes started, and the
            // registration ends when the owner is destroyed.
            Observer<HatKingRoomInfo> hatKingInfoLiveObserver = new Observer<HatKingRoomInfo>() {

                @Override
                public void onChanged(HatKingRoomInfo hatKingRoomInfo) {
                    // Runs on the main thread, where setValue is permitted. Null info objects are
                    // passed through.
                    viewModel.getServerTimeLive().setValue(hatKingRoomInfo);
                }
            };
            _root.getHatKingInfoLive().observe(lifecycleOwner, hatKingInfoLiveObserver);
        }
    }

    /**
     * Activity-scoped, so the view models are shared with fragments that use the activity as
     * owner.
     */
    public SeatInfoBinder(@Nullable final FragmentActivity fragment, @Nullable LifecycleOwner lifecycleOwner) {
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
            Observer<HatKingRoomInfo> hatKingInfoLiveObserver = new Observer<HatKingRoomInfo>() {

                @Override
                public void onChanged(HatKingRoomInfo hatKingRoomInfo) {
                    viewModel.getServerTimeLive().setValue(hatKingRoomInfo);
                }
            };
            _root.getHatKingInfoLive().observe(lifecycleOwner, hatKingInfoLiveObserver);
        }
    }

    /**
     * Generic overload for other store owners.
     */
    public SeatInfoBinder(@Nullable final ViewModelStoreOwner fragment, @Nullable LifecycleOwner lifecycleOwner) {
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
            Observer<HatKingRoomInfo> hatKingInfoLiveObserver = new Observer<HatKingRoomInfo>() {

                @Override
                public void onChanged(HatKingRoomInfo hatKingRoomInfo) {
                    viewModel.getServerTimeLive().setValue(hatKingRoomInfo);
                }
            };
            _root.getHatKingInfoLive().observe(lifecycleOwner, hatKingInfoLiveObserver);
        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider.
    @Nullable
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
