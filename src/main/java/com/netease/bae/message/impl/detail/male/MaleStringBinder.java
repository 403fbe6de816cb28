/*
 * Mirrors each session id that MessageDetailViewModel2 publishes into the session id LiveData of
 * MaleFreeVChatTimeViewModel. Every constructor finds both view models through getViewModel, or
 * else through a ViewModelProvider on the given fragment, activity or store owner. It then
 * registers one observer on the source LiveData under owner. The binder keeps no fields, so once
 * it is constructed the link lives only in the source LiveData's observer list.
 */
package com.netease.bae.message.impl.detail.male;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;

/**
 * Forwards the session id of MessageDetailViewModel2 into MaleFreeVChatTimeViewModel.
 */
public class MaleStringBinder {

    /**
     * Both view models come from the fragment's store, so other callers using that fragment get
     * the same instances. A Fragment argument selects this overload over the store owner one,
     * because Fragment is the more specific type.
     */
    public MaleStringBinder(Fragment fragment, LifecycleOwner owner) {
        // The base hook returns null, so unless a subclass overrides it, the provider below
        // supplies the instance and creates it on first request.
        MaleFreeVChatTimeViewModel vm1 = getViewModel(MaleFreeVChatTimeViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(MaleFreeVChatTimeViewModel.class);
        }
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        // Without an owner or either view model nothing is forwarded.
        if (vm1 == null || vm2 == null || owner == null) return;
        // vm1 is reassigned above, so it is not effectively final; this copy is what lets the
        // anonymous observer capture it.
        MaleFreeVChatTimeViewModel vm = vm1;
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // Null is forwarded too; observers run on the main thread.
                vm.getSessionIdLiveData().setValue(value);
            }
        };
        // Forwarding ends when owner is destroyed.
        vm2.getSessionIdData().observe(owner, observer);
    }

    /**
     * Same wiring at activity scope: the view models live as long as the activity's store rather
     * than one fragment's.
     */
    public MaleStringBinder(FragmentActivity activity, LifecycleOwner owner) {
        MaleFreeVChatTimeViewModel vm1 = getViewModel(MaleFreeVChatTimeViewModel.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(MaleFreeVChatTimeViewModel.class);
        }
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MaleFreeVChatTimeViewModel vm = vm1;
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String value) {
                vm.getSessionIdLiveData().setValue(value);
            }
        };
        // A destroyed owner makes this call a no-op. Otherwise a session id that is already set
        // reaches the observer once owner is started.
        vm2.getSessionIdData().observe(owner, observer);
    }

    /**
     * The store owner and the lifecycle owner can be different objects: the first decides which
     * instances are used, the second how long the forwarding lasts.
     */
    public MaleStringBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        MaleFreeVChatTimeViewModel vm1 = getViewModel(MaleFreeVChatTimeViewModel.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(MaleFreeVChatTimeViewModel.class);
        }
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(MessageDetailViewModel2.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MaleFreeVChatTimeViewModel vm = vm1;
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String value) {
                vm.getSessionIdLiveData().setValue(value);
            }
        };
        vm2.getSessionIdData().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     * It is called from the constructor, before a subclass's own fields are assigned.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        return null;
    }
}
