/*
 * Mirrors the live room number from the room detail view model into the mic-apply view model's
 * room-number live data. Each constructor resolves both view models, from the hook or else from a
 * ViewModelProvider on the supplied owner, and then registers one observer tied to the lifecycle
 * owner. The constructors differ only in which store scopes the view models.
 */
package com.netease.cloudmusic.live.demo.mic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.MicApplyViewModel;

public class MicTimeBinder {
    /**
     * With a fragment, both view models live in that fragment's store and are cleared with it.
     */
    public MicTimeBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        MicApplyViewModel viewModel = getExistingViewModel(MicApplyViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(
                    fragment).get(MicApplyViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(
                    fragment).get(RoomDetailViewModel.class);
        }
        // If any of the three is null, the constructor registers nothing and the room number is
        // never forwarded.
        if (viewModel != null
                && roomDetailViewModel != null
                && lifecycleOwner != null) {
            // This copy exists because viewModel is reassigned above, and the anonymous observer
            // needs an effectively final local.
            MicApplyViewModel finalViewModel = viewModel;
            Observer<Long> observer0 = new Observer<Long>() {
                @Override
                public void onChanged(Long data) {
                    // The boxed Long is forwarded without unboxing, so a null room number passes
                    // through rather than throwing.
                    finalViewModel.getRoomNoLive().setValue(data);
                }
            };
            // The observer is removed automatically when the lifecycle owner is destroyed, and no
            // reference to it is kept for manual removal.
            roomDetailViewModel.getLiveRoomNo().observe(lifecycleOwner, observer0);
        }
    }
    /**
     * Activity-scoped store, so the instances are shared across fragments of that activity that
     * resolve them this way.
     */
    public MicTimeBinder(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        MicApplyViewModel viewModel = getExistingViewModel(MicApplyViewModel.class);
        if (viewModel == null && fragmentActivity != null) {
            viewModel = new ViewModelProvider(
                    fragmentActivity).get(MicApplyViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragmentActivity != null) {
            roomDetailViewModel = new ViewModelProvider(
                    fragmentActivity).get(RoomDetailViewModel.class);
        }
        if (viewModel != null
                && roomDetailViewModel != null
                && lifecycleOwner != null) {
            MicApplyViewModel finalViewModel = viewModel;
            Observer<Long> observer0 = new Observer<Long>() {
                @Override
                public void onChanged(Long data) {
                    finalViewModel.getRoomNoLive().setValue(data);
                }
            };
            roomDetailViewModel.getLiveRoomNo().observe(lifecycleOwner, observer0);
        }
    }
    /**
     * General form for any store owner; the other two constructors are this logic with a fragment
     * or activity store.
     */
    public MicTimeBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        MicApplyViewModel viewModel = getExistingViewModel(MicApplyViewModel.class);
        if (viewModel == null && viewModelStoreOwner != null) {
            viewModel = new ViewModelProvider(
                    viewModelStoreOwner).get(MicApplyViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(
                    viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (viewModel != null
                && roomDetailViewModel != null
                && lifecycleOwner != null) {
            MicApplyViewModel finalViewModel = viewModel;
            Observer<Long> observer0 = new Observer<Long>() {
                @Override
                public void onChanged(Long data) {
                    finalViewModel.getRoomNoLive().setValue(data);
                }
            };
            roomDetailViewModel.getLiveRoomNo().observe(lifecycleOwner, observer0);
        }
    }

    // Hook for supplying an already created view model; null falls back to ViewModelProvider.
    protected <T> T getExistingViewModel(
            Class<T> viewModelClass) {
        return null;
    }
}
