/*
 * Copies each MessageSummarizer emitted as tips by a MaleFreeVChatTimeViewModel into the pending
 * refresh data of a MessageDetailViewModel2. Each constructor resolves the target and then the
 * source, preferring what findViewModel returns and otherwise using the owner's ViewModelStore,
 * and then attaches one observer bound to the lifecycle owner. Nothing is stored on the binder, so
 * after construction it only matters through the observer it registered.
 */
package com.netease.bae.message.impl.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.male.MaleFreeVChatTimeViewModel;

import unnamed.MessageSummarizer;

/**
 * Forwards the tips of MaleFreeVChatTimeViewModel into MessageDetailViewModel2.
 */
public class MaleStateBinder {
    public MaleStateBinder(Fragment fragment, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        if (vm1 == null && fragment != null) {
            // ViewModelProvider returns the existing instance from the fragment's store when
            // present, so the pending refresh data written here is the same instance other code in
            // this fragment scope reads.
            vm1 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        MaleFreeVChatTimeViewModel vm2 = findViewModel(MaleFreeVChatTimeViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(MaleFreeVChatTimeViewModel.class);
        }
        // Early exit when a view model or the lifecycle owner is missing; the object is then inert
        // and registers no observer.
        if (vm1 == null || vm2 == null || owner == null) return;
        // vm1 is assigned twice, so this effectively final copy is what the anonymous observer
        // captures.
        MessageDetailViewModel2 vm = vm1;
        Observer<MessageSummarizer> observer = new Observer<MessageSummarizer>() {
            @Override
            public void onChanged(MessageSummarizer messageSummarizer) {
                // The summarizer object itself is passed on without a null check, so a null tip
                // clears the pending refresh data.
                vm.getPendingRefreshData().setValue(messageSummarizer);
            }
        };
        vm2.getTipsLiveData().observe(owner, observer);
    }

    public MaleStateBinder(FragmentActivity activity, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        // Activity scope: the two view models are taken from the activity's store, so they are
        // shared with every fragment resolving them from the activity.
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        MaleFreeVChatTimeViewModel vm2 = findViewModel(MaleFreeVChatTimeViewModel.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(MaleFreeVChatTimeViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MessageDetailViewModel2 vm = vm1;
        Observer<MessageSummarizer> observer = new Observer<MessageSummarizer>() {
            @Override
            public void onChanged(MessageSummarizer messageSummarizer) {
                vm.getPendingRefreshData().setValue(messageSummarizer);
            }
        };
        vm2.getTipsLiveData().observe(owner, observer);
    }

    /**
     * Covers store owners that are neither a Fragment nor a FragmentActivity at compile time;
     * those two types select their own overloads.
     */
    public MaleStateBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        MessageDetailViewModel2 vm1 = findViewModel(MessageDetailViewModel2.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(MessageDetailViewModel2.class);
        }
        MaleFreeVChatTimeViewModel vm2 = findViewModel(MaleFreeVChatTimeViewModel.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(MaleFreeVChatTimeViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        MessageDetailViewModel2 vm = vm1;
        Observer<MessageSummarizer> observer = new Observer<MessageSummarizer>() {
            @Override
            public void onChanged(MessageSummarizer messageSummarizer) {
                vm.getPendingRefreshData().setValue(messageSummarizer);
            }
        };
        vm2.getTipsLiveData().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        // Overriding lets a caller supply instances already held elsewhere; a null result for a
        // class makes the constructor fetch that class from the owner.
        return null;
    }
}
