package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;

/**
 * Forwards the input-focus flag of MessageDetailViewModel2 (raised once InputViewModel reports its intro shown) into InputViewModel's reward visibility, which the input bar and the guide bubbles follow.
 */
public class InputTextBinder {

    public InputTextBinder(Fragment fragment, LifecycleOwner owner) {
        InputViewModel vm1 = getViewModel(InputViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(InputViewModel.class);
        }
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        // Without an owner or either view model nothing is forwarded.
        if (vm1 == null || vm2 == null || owner == null) return;
        InputViewModel vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Null is forwarded too; observers run on the main thread.
                vm.getRewardVisible().setValue(value);
            }
        };
        // Forwarding ends when owner is destroyed.
        vm2.getToastData().observe(owner, observer);
    }

    public InputTextBinder(FragmentActivity activity, LifecycleOwner owner) {
        InputViewModel vm1 = getViewModel(InputViewModel.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(InputViewModel.class);
        }
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        InputViewModel vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                vm.getRewardVisible().setValue(value);
            }
        };
        vm2.getToastData().observe(owner, observer);
    }

    public InputTextBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        InputViewModel vm1 = getViewModel(InputViewModel.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(InputViewModel.class);
        }
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(MessageDetailViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        InputViewModel vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                vm.getRewardVisible().setValue(value);
            }
        };
        vm2.getToastData().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     * It is called from the constructor, before a subclass's own fields are assigned.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        return null;
    }
}
