/*
 * Forwards each RoomEntryState from RoomDetailViewModel's getRoomInfoDisplayLive into
 * FamilyViewModel's getRoomEntryLive. For both view models, each constructor consults
 * lookupViewModel and falls back to a ViewModelProvider on the supplied owner. It then attaches
 * one observer bound to lifecycleOwner. The overloads are identical apart from the owner type. The
 * binder keeps no state of its own; only the observer registration on the source LiveData
 * persists, and LiveData drops it when lifecycleOwner is destroyed.
 */
package com.netease.cloudmusic.live.demo.family.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class FamilyRoomPmBinder {

    // Subclasses may supply a view model; null falls back to ViewModelProvider.
    protected <T> T lookupViewModel(Class<T> clazz) {
        // Returning null makes the provider fallback the normal path. Because the constructors
        // call this, an override runs before the subclass's fields are set.
        return null;
    }

    /**
     * Fragment scope means the FamilyViewModel written here is the same instance other code gets
     * from this fragment's provider.
     */
    public FamilyRoomPmBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {

        FamilyViewModel targetViewModel;

        targetViewModel = lookupViewModel(FamilyViewModel.class);
        // The fallback needs a non-null owner; with neither source available, the binding below
        // does not happen.
        if (targetViewModel == null && fragment != null) {
            targetViewModel = new ViewModelProvider(fragment).get(FamilyViewModel.class);
        }

        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel sourceViewModel;

        sourceViewModel = lookupViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (sourceViewModel == null && fragment != null) {
            sourceViewModel = new ViewModelProvider(fragment).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }

        // All three references must be present, or the constructor quietly registers nothing.
        if (targetViewModel != null && sourceViewModel != null && lifecycleOwner != null) {
            // Needed for capture by the anonymous class, since targetViewModel is not effectively
            // final.
            final FamilyViewModel vm = targetViewModel;
            Observer<unnamed.RoomEntryState> observer = new Observer<unnamed.RoomEntryState>() {
                @Override
                public void onChanged(unnamed.RoomEntryState value) {
                    // The entry state is passed on unchanged, null included. setValue is allowed
                    // because LiveData runs onChanged on the main thread.
                    vm.getRoomEntryLive().setValue(value);
                }
            };
            // The observer receives updates only while lifecycleOwner is STARTED or RESUMED. A
            // value already held by the source is delivered on activation.
            sourceViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
        }

    }

    /**
     * Scoping to the activity shares these view models across its fragments that use activity
     * scope.
     */
    public FamilyRoomPmBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {

        FamilyViewModel targetViewModel;

        targetViewModel = lookupViewModel(FamilyViewModel.class);
        if (targetViewModel == null && activity != null) {
            targetViewModel = new ViewModelProvider(activity).get(FamilyViewModel.class);
        }

        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel sourceViewModel;

        sourceViewModel = lookupViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (sourceViewModel == null && activity != null) {
            sourceViewModel = new ViewModelProvider(activity).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }

        if (targetViewModel != null && sourceViewModel != null && lifecycleOwner != null) {
            final FamilyViewModel vm = targetViewModel;
            Observer<unnamed.RoomEntryState> observer = new Observer<unnamed.RoomEntryState>() {
                @Override
                public void onChanged(unnamed.RoomEntryState value) {
                    vm.getRoomEntryLive().setValue(value);
                }
            };
            sourceViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
        }

    }

    /**
     * Accepts any ViewModelStoreOwner for scoping, with delivery timing governed separately by
     * lifecycleOwner.
     */
    public FamilyRoomPmBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {

        FamilyViewModel targetViewModel;

        targetViewModel = lookupViewModel(FamilyViewModel.class);
        if (targetViewModel == null && viewModelStoreOwner != null) {
            targetViewModel = new ViewModelProvider(viewModelStoreOwner).get(FamilyViewModel.class);
        }

        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel sourceViewModel;

        sourceViewModel = lookupViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (sourceViewModel == null && viewModelStoreOwner != null) {
            sourceViewModel = new ViewModelProvider(viewModelStoreOwner).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }

        if (targetViewModel != null && sourceViewModel != null && lifecycleOwner != null) {
            final FamilyViewModel vm = targetViewModel;
            Observer<unnamed.RoomEntryState> observer = new Observer<unnamed.RoomEntryState>() {
                @Override
                public void onChanged(unnamed.RoomEntryState value) {
                    vm.getRoomEntryLive().setValue(value);
                }
            };
            sourceViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
        }

    }
}
