/*
 * Copies each gift-played value of a RoomEventViewModel into the loading flag of a
 * GiftWallViewModel. Each constructor first asks findViewModel for both view models and otherwise
 * takes them from the given owner's ViewModelStore, then attaches one observer tied to the
 * lifecycle owner. The binder stores no fields, so the subscription is held by the observed source
 * and not by this object, which can be dropped after construction.
 */
package com.netease.bae.message.impl.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.RoomEventViewModel;

/**
 * Forwards the boolean values of RoomEventViewModel into GiftWallViewModel.
 */
public class BooleanSyncBinder {
    public BooleanSyncBinder(Fragment fragment, LifecycleOwner owner) {
        GiftWallViewModel vm1 = findViewModel(GiftWallViewModel.class);
        if (vm1 == null && fragment != null) {
            // ViewModelProvider hands back the instance already kept in the fragment's store, so
            // the loading flag is shared only with code that resolves GiftWallViewModel from this
            // same fragment.
            vm1 = new ViewModelProvider(fragment).get(GiftWallViewModel.class);
        }
        RoomEventViewModel vm2 = findViewModel(RoomEventViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(RoomEventViewModel.class);
        }
        // Any null here skips binding without an error and leaves the object inert; with the
        // default findViewModel, a null fragment is enough.
        if (vm1 == null || vm2 == null || owner == null) return;
        // vm1 is reassigned above, so it is not effectively final and the anonymous observer
        // cannot capture it directly.
        GiftWallViewModel vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean boolean1) {
                // Values pass through unchanged, including null; for example, true from the source
                // makes isLoading() hold true until a later false replaces it.
                vm.isLoading().setValue(boolean1);
            }
        };
        vm2.getGiftPlayed().observe(owner, observer);
    }

    public BooleanSyncBinder(FragmentActivity activity, LifecycleOwner owner) {
        GiftWallViewModel vm1 = findViewModel(GiftWallViewModel.class);
        // Activity scope: both view models come from the activity's store and are the same
        // instances any fragment of that activity gets from the activity's provider.
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(GiftWallViewModel.class);
        }
        RoomEventViewModel vm2 = findViewModel(RoomEventViewModel.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(RoomEventViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        GiftWallViewModel vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean boolean1) {
                vm.isLoading().setValue(boolean1);
            }
        };
        vm2.getGiftPlayed().observe(owner, observer);
    }

    /**
     * Fragment and FragmentActivity arguments resolve to their more specific overloads, so this
     * one serves any other store owner.
     */
    public BooleanSyncBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        GiftWallViewModel vm1 = findViewModel(GiftWallViewModel.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(GiftWallViewModel.class);
        }
        RoomEventViewModel vm2 = findViewModel(RoomEventViewModel.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(RoomEventViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        GiftWallViewModel vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean boolean1) {
                vm.isLoading().setValue(boolean1);
            }
        };
        vm2.getGiftPlayed().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
