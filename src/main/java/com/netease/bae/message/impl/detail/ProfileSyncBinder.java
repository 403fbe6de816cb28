/*
 * Copies the profile published by a MessageDetailViewModel2 into the profile of a
 * GiftWallViewModel, with MessageDetailViewModel2 acting as the source here rather than the
 * target. Each constructor resolves the target and then the source, preferring instances from
 * findViewModel and otherwise taking them from the given owner's ViewModelStore, and attaches one
 * observer bound to the lifecycle owner. The binder keeps no fields, so the subscription lives
 * only in the observed source.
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
 * Forwards the profile of MessageDetailViewModel2 into GiftWallViewModel.
 */
public class ProfileSyncBinder {

    public ProfileSyncBinder(Fragment fragment, LifecycleOwner owner) {
        GiftWallViewModel vm1 = findViewModel(GiftWallViewModel.class);
        if (vm1 == null && fragment != null) {
            // The fragment's store supplies its existing GiftWallViewModel if one exists, so the
            // profile lands in the instance the gift wall code in that fragment scope reads.
            vm1 = new ViewModelProvider(fragment).get(GiftWallViewModel.class);
        }
        MessageDetailViewModel2 vm2 = findViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        // Binding is skipped silently when any of the three is null, leaving an inert object.
        if (vm1 == null || vm2 == null || owner == null) return;
        // Effectively final copy of vm1, which is assigned twice and so cannot be captured itself.
        GiftWallViewModel vm = vm1;
        Observer<Profile> observer = new Observer<Profile>() {
            @Override
            public void onChanged(Profile profile) {
                // The profile object is forwarded unchanged; a null profile from the source is
                // also written to the target.
                vm.getProfile().setValue(profile);
            }
        };
        vm2.getProfileData().observe(owner, observer);
    }

    /**
     * Activity-scoped variant, so the profile sync spans every fragment that resolves these view
     * models from the activity.
     */
    public ProfileSyncBinder(FragmentActivity activity, LifecycleOwner owner) {
        GiftWallViewModel vm1 = findViewModel(GiftWallViewModel.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(GiftWallViewModel.class);
        }
        MessageDetailViewModel2 vm2 = findViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        GiftWallViewModel vm = vm1;
        Observer<Profile> observer = new Observer<Profile>() {
            @Override
            public void onChanged(Profile profile) {
                vm.getProfile().setValue(profile);
            }
        };
        vm2.getProfileData().observe(owner, observer);
    }

    /**
     * For owners whose static type is only ViewModelStoreOwner; Fragment and FragmentActivity
     * arguments select the more specific overloads.
     */
    public ProfileSyncBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        GiftWallViewModel vm1 = findViewModel(GiftWallViewModel.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(GiftWallViewModel.class);
        }
        MessageDetailViewModel2 vm2 = findViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(MessageDetailViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        GiftWallViewModel vm = vm1;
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
        // A null result for a class makes that class come from the owner's provider instead.
        return null;
    }
}
