/*
 * Copies the chat relation emitted by a UserBlockViewModel into the chat relation data of a
 * MessageDetailViewModel2. Each constructor resolves the target first and the source second, using
 * findViewModel when it returns an instance and the given owner's ViewModelStore otherwise, and
 * then registers a single observer tied to the lifecycle owner. The overloads differ only in which
 * store scopes the two view models, so both must live in that store for the forwarded data to
 * reach the instance the screen actually reads.
 */
package com.netease.bae.message.impl.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.user.i.meta.ChatRelationResponse;

import unnamed.UserBlockViewModel;

/**
 * Forwards the chat relation of UserBlockViewModel into MessageDetailViewModel2.
 */
public class ChatRelationBinder {
    public ChatRelationBinder(Fragment fragment, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        if (vm1 == null && fragment != null) {
            // The provider creates the view model only if the fragment's store has none yet;
            // otherwise the existing one is reused, which is what links this binder to other users
            // of it.
            vm1 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        UserBlockViewModel vm2 = findViewModel(UserBlockViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(UserBlockViewModel.class);
        }
        // Binding needs all three objects; if any is missing the constructor returns early and
        // nothing is observed.
        if (vm1 == null || vm2 == null || owner == null) return;
        // Effectively final copy of vm1 so the anonymous observer below can capture it.
        MessageDetailViewModel2 vm = vm1;
        Observer<ChatRelationResponse> observer = new Observer<ChatRelationResponse>() {
            @Override
            public void onChanged(ChatRelationResponse chatRelationResponse) {
                // No null check: a null response from the source is forwarded and replaces the
                // target's current value.
                vm.getChatRelationData().setValue(chatRelationResponse);
            }
        };
        vm2.getChatRelationLiveData().observe(owner, observer);
    }

    /**
     * Same binding with the activity's store, so the view models outlive a single fragment and are
     * shared across the activity.
     */
    public ChatRelationBinder(FragmentActivity activity, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        UserBlockViewModel vm2 = findViewModel(UserBlockViewModel.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(UserBlockViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MessageDetailViewModel2 vm = vm1;
        Observer<ChatRelationResponse> observer = new Observer<ChatRelationResponse>() {
            @Override
            public void onChanged(ChatRelationResponse chatRelationResponse) {
                vm.getChatRelationData().setValue(chatRelationResponse);
            }
        };
        vm2.getChatRelationLiveData().observe(owner, observer);
    }

    /**
     * Overload for any ViewModelStoreOwner that is neither a Fragment nor a FragmentActivity at
     * compile time.
     */
    public ChatRelationBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(MessageDetailViewModel2.class);
        }
        UserBlockViewModel vm2 = findViewModel(UserBlockViewModel.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(UserBlockViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MessageDetailViewModel2 vm = vm1;
        Observer<ChatRelationResponse> observer = new Observer<ChatRelationResponse>() {
            @Override
            public void onChanged(ChatRelationResponse chatRelationResponse) {
                vm.getChatRelationData().setValue(chatRelationResponse);
            }
        };
        vm2.getChatRelationLiveData().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        // Subclasses can return a ready instance for a given class; returning null for one class
        // still lets the other be fetched from the owner.
        return null;
    }
}
