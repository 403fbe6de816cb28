/*
 * Mirrors each Profile that MessageDetailViewModel2 publishes into the profile LiveData of
 * MaskMatchViewModel2. The three constructors differ only in where the view models come from. Each
 * takes MaskMatchViewModel2 and MessageDetailViewModel2 from one store owner, so both are the
 * instances that other code sharing that owner sees, and then observes the source under owner.
 * Nothing is stored on the binder itself.
 */
package com.netease.bae.message.impl.detail.mask.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;
import com.netease.bae.user.i.meta.Profile;

/**
 * Forwards the profile of MessageDetailViewModel2 into MaskMatchViewModel2.
 */
public class MaskProfileBinder {

    /**
     * Lookups use the fragment's store, which scopes both view models to this fragment.
     */
    public MaskProfileBinder(Fragment fragment, LifecycleOwner owner) {
        MaskMatchViewModel2 vm1 = getViewModel(MaskMatchViewModel2.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(MaskMatchViewModel2.class);
        }
        // This is null only when getViewModel returns null and fragment is null, because
        // ViewModelProvider.get never returns null.
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        // Without an owner or either view model nothing is forwarded.
        if (vm1 == null || vm2 == null || owner == null) return;
        // A final copy of vm1, which the anonymous observer needs because vm1 is assigned twice.
        MaskMatchViewModel2 vm = vm1;
        Observer<Profile> observer = new Observer<Profile>() {
            @Override
            public void onChanged(Profile value) {
                // Null is forwarded too; observers run on the main thread.
                vm.getProfile().setValue(value);
            }
        };
        // Forwarding ends when owner is destroyed.
        vm2.getProfileData().observe(owner, observer);
    }

    /**
     * Activity scope: the instances are the ones the activity's store holds, and they outlive any
     * single fragment.
     */
    public MaskProfileBinder(FragmentActivity activity, LifecycleOwner owner) {
        MaskMatchViewModel2 vm1 = getViewModel(MaskMatchViewModel2.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(MaskMatchViewModel2.class);
        }
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MaskMatchViewModel2 vm = vm1;
        Observer<Profile> observer = new Observer<Profile>() {
            @Override
            public void onChanged(Profile value) {
                vm.getProfile().setValue(value);
            }
        };
        // LiveData ignores observers added for an owner that is already destroyed. Otherwise the
        // latest profile, if any, is delivered once owner starts.
        vm2.getProfileData().observe(owner, observer);
    }

    /**
     * Accepts any ViewModelStoreOwner. The store owner picks the instances, while owner alone
     * bounds how long forwarding lasts.
     */
    public MaskProfileBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        MaskMatchViewModel2 vm1 = getViewModel(MaskMatchViewModel2.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(MaskMatchViewModel2.class);
        }
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(MessageDetailViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MaskMatchViewModel2 vm = vm1;
        Observer<Profile> observer = new Observer<Profile>() {
            @Override
            public void onChanged(Profile value) {
                vm.getProfile().setValue(value);
            }
        };
        vm2.getProfileData().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     * It is called from the constructor, before a subclass's own fields are assigned.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        // One method serves both lookups in each constructor, so an override must tell them apart
        // by clazz.
        return null;
    }
}
