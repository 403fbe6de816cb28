/*
 * Copies the user's own mask character from a MaskMatchViewModel2 into the mask character data of
 * a MessageDetailViewModel2. Each constructor looks up both view models through findViewModel,
 * falls back to the given owner's ViewModelStore, and registers a single observer tied to the
 * lifecycle owner. Because the two view models are resolved from one store, the overload picked
 * decides whether the binding is per fragment, per activity or per some other store owner.
 */
package com.netease.bae.message.impl.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel2;
import com.netease.bae.user.i.meta.UserMaskCharacter;

/**
 * Forwards the mask character of MaskMatchViewModel2 into MessageDetailViewModel2.
 */
public class MaskCharacterBinder {
    public MaskCharacterBinder(Fragment fragment, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        if (vm1 == null && fragment != null) {
            // The fragment's store returns its existing MessageDetailViewModel2 if one was created
            // before, so this binder writes into the same instance other code in the fragment
            // uses.
            vm1 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        MaskMatchViewModel2 vm2 = findViewModel(MaskMatchViewModel2.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(MaskMatchViewModel2.class);
        }
        // If either view model or the lifecycle owner is null the constructor stops here and
        // nothing is forwarded.
        if (vm1 == null || vm2 == null || owner == null) return;
        // Captured copy; vm1 itself is reassigned and so cannot be used inside the anonymous
        // class.
        MessageDetailViewModel2 vm = vm1;
        Observer<UserMaskCharacter> observer = new Observer<UserMaskCharacter>() {
            @Override
            public void onChanged(UserMaskCharacter userMaskCharacter) {
                // The value is forwarded as is, so null from the source also reaches the target.
                vm.getMaskCharacterData().setValue(userMaskCharacter);
            }
        };
        vm2.getMineMaskCharacter().observe(owner, observer);
    }

    /**
     * Variant scoped to the activity's store, sharing both view models with fragments that resolve
     * them from the activity.
     */
    public MaskCharacterBinder(FragmentActivity activity, LifecycleOwner owner) {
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
        Observer<UserMaskCharacter> observer = new Observer<UserMaskCharacter>() {
            @Override
            public void onChanged(UserMaskCharacter userMaskCharacter) {
                vm.getMaskCharacterData().setValue(userMaskCharacter);
            }
        };
        vm2.getMineMaskCharacter().observe(owner, observer);
    }

    /**
     * Used when the argument's static type is just ViewModelStoreOwner; Fragment and
     * FragmentActivity arguments bind to the more specific overloads.
     */
    public MaskCharacterBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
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
        Observer<UserMaskCharacter> observer = new Observer<UserMaskCharacter>() {
            @Override
            public void onChanged(UserMaskCharacter userMaskCharacter) {
                vm.getMaskCharacterData().setValue(userMaskCharacter);
            }
        };
        vm2.getMineMaskCharacter().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        // Default returns null for every class, so the base class always resolves both view models
        // from the owner.
        return null;
    }
}
