/*
 * Copies the Long emitted by RoomDetailViewModel's getLiveRoomNo into FamilyViewModel's
 * getFamilyIdLive. Every constructor resolves both view models through lookupViewModel with a
 * ViewModelProvider fallback on its owner argument, then registers one observer on lifecycleOwner.
 * Only the owner type used for the provider differs between the three overloads. The binder holds
 * no fields; the observer registration is its only lasting effect.
 */
package com.netease.cloudmusic.live.demo.family.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class FamilyRoomLongBinder {

    // Subclasses may supply a view model; null falls back to ViewModelProvider.
    protected <T> T lookupViewModel(Class<T> clazz) {
        // With this default, each constructor always uses ViewModelProvider. An override is
        // invoked while the superclass constructor runs, before subclass fields are initialized.
        return null;
    }

    /**
     * Both view models come from the fragment's store, so another binder or screen asking the same
     * fragment gets the same FamilyViewModel.
     */
    public FamilyRoomLongBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {

        FamilyViewModel targetViewModel;

        targetViewModel = lookupViewModel(FamilyViewModel.class);
        // Skipped when the owner is null, leaving targetViewModel null so nothing is observed.
        if (targetViewModel == null && fragment != null) {
            targetViewModel = new ViewModelProvider(fragment).get(FamilyViewModel.class);
        }

        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel sourceViewModel;

        sourceViewModel = lookupViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (sourceViewModel == null && fragment != null) {
            sourceViewModel = new ViewModelProvider(fragment).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }

        // Any null among the three inputs disables the binding without an exception.
        if (targetViewModel != null && sourceViewModel != null && lifecycleOwner != null) {
            // The anonymous observer captures this final alias; targetViewModel itself is assigned
            // twice and so cannot be captured.
            final FamilyViewModel vm = targetViewModel;
            Observer<java.lang.Long> observer = new Observer<java.lang.Long>() {
                @Override
                public void onChanged(java.lang.Long value) {
                    // The boxed Long is written through as-is, so a null from the source becomes
                    // null in the family id LiveData, with no unboxing. LiveData calls onChanged
                    // on the main thread, which setValue requires.
                    vm.getFamilyIdLive().setValue(value);
                }
            };
            // Values flow only while lifecycleOwner is at least STARTED, and the latest one is
            // delivered again when it becomes active.
            sourceViewModel.getLiveRoomNo().observe(lifecycleOwner, observer);
        }

    }

    /**
     * Activity scope lets fragments of one activity share these view models and this room number
     * to family id link.
     */
    public FamilyRoomLongBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {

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
            Observer<java.lang.Long> observer = new Observer<java.lang.Long>() {
                @Override
                public void onChanged(java.lang.Long value) {
                    vm.getFamilyIdLive().setValue(value);
                }
            };
            sourceViewModel.getLiveRoomNo().observe(lifecycleOwner, observer);
        }

    }

    /**
     * The store owner sets the view model scope, while lifecycleOwner alone controls when values
     * are delivered; the two need not be the same object.
     */
    public FamilyRoomLongBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {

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
            Observer<java.lang.Long> observer = new Observer<java.lang.Long>() {
                @Override
                public void onChanged(java.lang.Long value) {
                    vm.getFamilyIdLive().setValue(value);
                }
            };
            sourceViewModel.getLiveRoomNo().observe(lifecycleOwner, observer);
        }

    }
}
