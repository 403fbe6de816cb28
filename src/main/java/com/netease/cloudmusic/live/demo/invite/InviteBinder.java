/*
 * Forwards each room entry state from the room detail view model's room-info live data into the
 * invite view model's result live data. Each constructor resolves both view models, first from the
 * hook and then from a ViewModelProvider on the given owner, and then registers one observer bound
 * to the lifecycle owner. The three constructors differ only in which store scopes the view
 * models. No fields are kept, so the binding lasts as long as the lifecycle registration does.
 */
package com.netease.cloudmusic.live.demo.invite;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class InviteBinder {
    /**
     * With a fragment, ViewModelProvider scopes both view models to that fragment's own store, so
     * other code shares them only if it resolves them from the same fragment.
     */
    public InviteBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        InviteViewModel viewModel = getExistingViewModel(InviteViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(
                    fragment).get(InviteViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(
                    fragment).get(RoomDetailViewModel.class);
        }
        // If any of the three is null, no observer is registered and the constructor returns
        // quietly; for example, a null lifecycleOwner yields a binder that forwards nothing.
        if (viewModel != null
                && roomDetailViewModel != null
                && lifecycleOwner != null) {
            // The copy is needed because viewModel is reassigned above, so the anonymous observer
            // cannot capture it directly.
            InviteViewModel finalViewModel = viewModel;
            Observer<RoomEntryState> observer0 = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState data) {
                    finalViewModel.getResultLiveData().setValue(data);
                }
            };
            // Values arrive only while lifecycleOwner is at least started, and any value already
            // set is delivered once it becomes active. The observer is dropped when the owner is
            // destroyed. onChanged runs on the main thread, which setValue requires.
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer0);
        }
    }
    /**
     * Here both view models are scoped to the activity's store, so fragments in that activity that
     * resolve them the same way get the same instances.
     */
    public InviteBinder(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        InviteViewModel viewModel = getExistingViewModel(InviteViewModel.class);
        if (viewModel == null && fragmentActivity != null) {
            viewModel = new ViewModelProvider(
                    fragmentActivity).get(InviteViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragmentActivity != null) {
            roomDetailViewModel = new ViewModelProvider(
                    fragmentActivity).get(RoomDetailViewModel.class);
        }
        if (viewModel != null
                && roomDetailViewModel != null
                && lifecycleOwner != null) {
            InviteViewModel finalViewModel = viewModel;
            Observer<RoomEntryState> observer0 = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState data) {
                    finalViewModel.getResultLiveData().setValue(data);
                }
            };
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer0);
        }
    }
    public InviteBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        InviteViewModel viewModel = getExistingViewModel(InviteViewModel.class);
        if (viewModel == null && viewModelStoreOwner != null) {
            viewModel = new ViewModelProvider(
                    viewModelStoreOwner).get(InviteViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(
                    viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (viewModel != null
                && roomDetailViewModel != null
                && lifecycleOwner != null) {
            InviteViewModel finalViewModel = viewModel;
            Observer<RoomEntryState> observer0 = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState data) {
                    finalViewModel.getResultLiveData().setValue(data);
                }
            };
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer0);
        }
    }

    // Hook for supplying an already created view model; null falls back to ViewModelProvider.
    protected <T> T getExistingViewModel(
            Class<T> viewModelClass) {
        return null;
    }
}
