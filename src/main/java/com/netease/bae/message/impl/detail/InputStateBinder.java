/*
 * Mirrors the guide-visible flag of an InputViewModel into cancelTurnRed() of a
 * MessageDetailViewModel2. Every constructor resolves both view models through findViewModel or,
 * failing that, from the passed owner's ViewModelStore, and subscribes one observer bound to the
 * lifecycle owner. The overloads only change which store scopes the view models.
 */
package com.netease.bae.message.impl.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.input.InputViewModel;

/**
 * Forwards a boolean state of InputViewModel into MessageDetailViewModel2.
 */
public class InputStateBinder {
    public InputStateBinder(Fragment fragment, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        if (vm1 == null && fragment != null) {
            // Reuses the instance already held by the fragment's store if there is one, so the
            // flag reaches the same MessageDetailViewModel2 other fragment code sees.
            vm1 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        InputViewModel vm2 = findViewModel(InputViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(InputViewModel.class);
        }
        // A null view model or lifecycle owner aborts the binding silently; no exception is raised
        // and no observer is added.
        if (vm1 == null || vm2 == null || owner == null) return;
        // Needed because vm1 is reassigned and so cannot be captured by the anonymous class.
        MessageDetailViewModel2 vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean boolean1) {
                // Forwarded unchanged: a guide-visible value of true sets cancelTurnRed() to true,
                // false to false, and null stays null.
                vm.cancelTurnRed().setValue(boolean1);
            }
        };
        vm2.getGuideVisible().observe(owner, observer);
    }

    /**
     * Activity-scoped variant: both view models come from the activity's store and are shared by
     * fragments that resolve them from the activity.
     */
    public InputStateBinder(FragmentActivity activity, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        InputViewModel vm2 = findViewModel(InputViewModel.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(InputViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MessageDetailViewModel2 vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean boolean1) {
                vm.cancelTurnRed().setValue(boolean1);
            }
        };
        vm2.getGuideVisible().observe(owner, observer);
    }

    /**
     * Chosen for store owners whose static type is only ViewModelStoreOwner; Fragment and
     * FragmentActivity arguments pick the more specific overloads.
     */
    public InputStateBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(MessageDetailViewModel2.class);
        }
        InputViewModel vm2 = findViewModel(InputViewModel.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(InputViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MessageDetailViewModel2 vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean boolean1) {
                vm.cancelTurnRed().setValue(boolean1);
            }
        };
        vm2.getGuideVisible().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        // Default gives no instance, so each constructor falls back to the owner's provider for
        // both classes.
        return null;
    }
}
