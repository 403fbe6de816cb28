/*
 * Copies each room entry state from the room detail view model's room-info live data into the
 * mic-apply view model's detail live data. Each constructor gets both view models from the hook or
 * from a ViewModelProvider on the supplied owner, and only then subscribes. The three constructors
 * differ only in the store that scopes the view models. Because ViewModelProvider returns one
 * instance per class and store, this binder and the other mic binders feed the same mic-apply view
 * model when given the same owner.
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
import unnamed.RoomEntryState;

public class MicStatusBinder {
    /**
     * A fragment owner keeps both view models in that fragment's store, apart from the
     * activity-level instances.
     */
    public MicStatusBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        // When the hook gives null and fragment is also null, the view model stays null and the
        // check below skips the binding.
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
        // A missing view model or lifecycle owner means no observer is registered; nothing signals
        // this to the caller.
        if (viewModel != null
                && roomDetailViewModel != null
                && lifecycleOwner != null) {
            // This effectively final copy is what the anonymous observer captures, because
            // viewModel was reassigned.
            MicApplyViewModel finalViewModel = viewModel;
            Observer<RoomEntryState> observer0 = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState data) {
                    finalViewModel.getDetailLive().setValue(data);
                }
            };
            // Each constructor call adds a new observer, so building two binders on one owner sets
            // each value twice. Delivery pauses below the started state and the observer goes away
            // on destroy.
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer0);
        }
    }
    /**
     * Activity-scoped store, shared with any fragment that resolves these view models from the
     * same activity.
     */
    public MicStatusBinder(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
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
            Observer<RoomEntryState> observer0 = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState data) {
                    finalViewModel.getDetailLive().setValue(data);
                }
            };
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer0);
        }
    }
    /**
     * General store-owner form; passing a fragment or an activity here resolves the same instances
     * as the matching constructor above.
     */
    public MicStatusBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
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
            Observer<RoomEntryState> observer0 = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState data) {
                    finalViewModel.getDetailLive().setValue(data);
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
