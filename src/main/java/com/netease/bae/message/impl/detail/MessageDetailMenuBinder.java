package com.netease.bae.message.impl.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;


/**
 * Forwards whether the partner may be shown (MessageDetailViewModel2's session-avatar flag: partner uncovered or no mask match) into GiftWallViewModel's visibility, which gates the gift wall guide.
 */
public class MessageDetailMenuBinder {

    public MessageDetailMenuBinder(Fragment fragment, LifecycleOwner owner) {
        GiftWallViewModel vm1 = getViewModel(GiftWallViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(GiftWallViewModel.class);
        }
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        // Without an owner or either view model nothing is forwarded.
        if (vm1 == null || vm2 == null || owner == null) return;
        GiftWallViewModel vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Null is forwarded too; observers run on the main thread.
                vm.getVisible().setValue(value);
            }
        };
        // Forwarding ends when owner is destroyed.
        vm2.getUseSessionAvatarData().observe(owner, observer);
    }

    public MessageDetailMenuBinder(FragmentActivity activity, LifecycleOwner owner) {
        GiftWallViewModel vm1 = getViewModel(GiftWallViewModel.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(GiftWallViewModel.class);
        }
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        GiftWallViewModel vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                vm.getVisible().setValue(value);
            }
        };
        vm2.getUseSessionAvatarData().observe(owner, observer);
    }

    public MessageDetailMenuBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        GiftWallViewModel vm1 = getViewModel(GiftWallViewModel.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(GiftWallViewModel.class);
        }
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(MessageDetailViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        GiftWallViewModel vm = vm1;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                vm.getVisible().setValue(value);
            }
        };
        vm2.getUseSessionAvatarData().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     * It is called from the constructor, before a subclass's own fields are assigned.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        return null;
    }
}
