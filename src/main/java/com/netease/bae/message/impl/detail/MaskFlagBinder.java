/*
 * Copies the partner-exit-allowed flag of a MaskMatchViewModel2 into getUseSessionAvatarData() of
 * a MessageDetailViewModel2. Every constructor resolves the two view models, first through
 * findViewModel and otherwise from the given owner's ViewModelStore, and then subscribes one
 * observer bound to the lifecycle owner. The binder keeps no state of its own.
 */
package com.netease.bae.message.impl.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel2;

/**
 * Forwards a boolean flag of MaskMatchViewModel2 into MessageDetailViewModel2.
 */
public class MaskFlagBinder {
    public MaskFlagBinder(Fragment fragment, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        if (vm1 == null && fragment != null) {
            // An instance already present in the fragment's store is returned rather than a new
            // one, which is how this binder reaches the view model the rest of the fragment uses.
            vm1 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        MaskMatchViewModel2 vm2 = findViewModel(MaskMatchViewModel2.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(MaskMatchViewModel2.class);
        }
        // A missing view model or lifecycle owner ends construction quietly with no observer
        // attached.
        if (vm1 == null || vm2 == null || owner == null) return;
        // vm1 is not effectively final after its second assignment, so the observer captures this
        // copy.
        MessageDetailViewModel2 vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean boolean1) {
                // Forwarded without a null check: true sets the target to true, false to false,
                // and null is passed on as null.
                vm.getUseSessionAvatarData().setValue(boolean1);
            }
        };
        vm2.getPartnerExitAllowed().observe(owner, observer);
    }

    /**
     * Same binding with both view models taken from the activity's store and so shared across its
     * fragments.
     */
    public MaskFlagBinder(FragmentActivity activity, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        MaskMatchViewModel2 vm2 = findViewModel(MaskMatchViewModel2.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(MaskMatchViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MessageDetailViewModel2 vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean boolean1) {
                vm.getUseSessionAvatarData().setValue(boolean1);
            }
        };
        vm2.getPartnerExitAllowed().observe(owner, observer);
    }

    /**
     * Overload for other store owners; arguments typed as Fragment or FragmentActivity pick the
     * more specific constructors.
     */
    public MaskFlagBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(MessageDetailViewModel2.class);
        }
        MaskMatchViewModel2 vm2 = findViewModel(MaskMatchViewModel2.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(MaskMatchViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MessageDetailViewModel2 vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean boolean1) {
                vm.getUseSessionAvatarData().setValue(boolean1);
            }
        };
        vm2.getPartnerExitAllowed().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        // A subclass may return ready instances; the null default makes every constructor go
        // through the owner's provider.
        return null;
    }
}
