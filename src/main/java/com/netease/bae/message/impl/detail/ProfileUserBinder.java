/*
 * Copies the profile published by a MessageDetailViewModel2 into the profile of a
 * MessageDetailViewModel. Each constructor resolves the target and then the source through
 * findViewModel or, failing that, the given owner's ViewModelStore, and then attaches one observer
 * tied to the lifecycle owner. Used together with ProfileSyncBinder on the same store, one
 * getProfileData() source feeds both this target and GiftWallViewModel, each through its own
 * observer.
 */
package com.netease.bae.message.impl.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.user.i.meta.Profile;

/**
 * Forwards the profile of MessageDetailViewModel2 into MessageDetailViewModel.
 */
public class ProfileUserBinder {

    public ProfileUserBinder(Fragment fragment, LifecycleOwner owner) {
        MessageDetailViewModel vm1 = findViewModel(MessageDetailViewModel.class);
        if (vm1 == null && fragment != null) {
            // Reuses the MessageDetailViewModel already kept in the fragment's store, which is
            // what makes the forwarded profile visible to other code in that fragment.
            vm1 = new ViewModelProvider(fragment).get(MessageDetailViewModel.class);
        }
        MessageDetailViewModel2 vm2 = findViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        // If either view model or the lifecycle owner is null, the constructor returns without
        // observing anything.
        if (vm1 == null || vm2 == null || owner == null) return;
        // vm1 is reassigned above, so the anonymous observer needs this effectively final copy.
        MessageDetailViewModel vm = vm1;
        Observer<Profile> observer = new Observer<Profile>() {
            @Override
            public void onChanged(Profile profile) {
                // No null check: whatever the source emits, null included, replaces the target's
                // profile.
                vm.getProfile().setValue(profile);
            }
        };
        vm2.getProfileData().observe(owner, observer);
    }

    /**
     * Activity scope: both view models come from the activity's store and are shared across its
     * fragments.
     */
    public ProfileUserBinder(FragmentActivity activity, LifecycleOwner owner) {
        MessageDetailViewModel vm1 = findViewModel(MessageDetailViewModel.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(MessageDetailViewModel.class);
        }
        MessageDetailViewModel2 vm2 = findViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MessageDetailViewModel vm = vm1;
        Observer<Profile> observer = new Observer<Profile>() {
            @Override
            public void onChanged(Profile profile) {
                vm.getProfile().setValue(profile);
            }
        };
        vm2.getProfileData().observe(owner, observer);
    }

    /**
     * Serves any store owner whose static type is neither Fragment nor FragmentActivity, since
     * those pick their own overloads.
     */
    public ProfileUserBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        MessageDetailViewModel vm1 = findViewModel(MessageDetailViewModel.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(MessageDetailViewModel.class);
        }
        MessageDetailViewModel2 vm2 = findViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(MessageDetailViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MessageDetailViewModel vm = vm1;
        Observer<Profile> observer = new Observer<Profile>() {
            @Override
            public void onChanged(Profile profile) {
                vm.getProfile().setValue(profile);
            }
        };
        vm2.getProfileData().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        // Default supplies nothing, so both view models are always taken from the owner unless a
        // subclass returns them.
        return null;
    }
}
