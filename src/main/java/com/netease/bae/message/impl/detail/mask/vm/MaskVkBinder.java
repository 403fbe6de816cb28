/*
 * Derives a (sent, received) message count from the message list of MessageDetailViewModel2 and
 * writes it into the chat count LiveData of MaskMatchViewModel2. Each constructor takes both view
 * models from one store owner, unless getViewModel supplies them, and then observes the message
 * list under owner. Every list change is recounted from scratch rather than adjusted, so each pair
 * reflects the whole list last published, not only the messages added since.
 */
package com.netease.bae.message.impl.detail.mask.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;
import com.netease.bae.message.impl.message.SingleMessage;

import java.util.List;

import kotlin.Pair;

/**
 * Keeps the chat count of MaskMatchViewModel2 (sent, received) in step with the messages of MessageDetailViewModel2.
 */
public class MaskVkBinder {

    /**
     * Fragment-scoped: the message list is the one held by the fragment's MessageDetailViewModel2.
     */
    public MaskVkBinder(Fragment fragment, LifecycleOwner owner) {
        MaskMatchViewModel2 vm1 = getViewModel(MaskMatchViewModel2.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(MaskMatchViewModel2.class);
        }
        MessageDetailViewModel2 vm2 = getViewModel(MessageDetailViewModel2.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        // Without an owner or either view model nothing is forwarded.
        if (vm1 == null || vm2 == null || owner == null) return;
        // A local that is never reassigned, so the anonymous observer may capture it.
        MaskMatchViewModel2 vm = vm1;
        Observer<List<SingleMessage>> observer = new Observer<List<SingleMessage>>() {
            @Override
            public void onChanged(List<SingleMessage> value) {
                // Counts the messages on screen on each side: first those this user sent, second those received.
                int sent = 0;
                int received = 0;
                // A null list yields (0, 0) rather than skipping the update, so the count is reset
                // as well.
                if (value != null) {
                    for (SingleMessage message : value) {
                        // Every message not marked as received counts as sent. For example, a list
                        // of five with three received gives sent 2 and received 3.
                        if (message.isReceivedMsg()) {
                            received++;
                        } else {
                            sent++;
                        }
                    }
                }
                // The Pair's first value is sent and its second is received; the ints are boxed
                // into Integer.
                vm.getChatCount().setValue(new Pair<>(sent, received));
            }
        };
        // Forwarding ends when owner is destroyed.
        vm2.getMessageHolder().getMessagesData().observe(owner, observer);
    }

    /**
     * Activity-scoped variant of the same count.
     */
    public MaskVkBinder(FragmentActivity activity, LifecycleOwner owner) {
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
        Observer<List<SingleMessage>> observer = new Observer<List<SingleMessage>>() {
            @Override
            public void onChanged(List<SingleMessage> value) {
                int sent = 0;
                int received = 0;
                if (value != null) {
                    for (SingleMessage message : value) {
                        if (message.isReceivedMsg()) {
                            received++;
                        } else {
                            sent++;
                        }
                    }
                }
                vm.getChatCount().setValue(new Pair<>(sent, received));
            }
        };
        // The count is recomputed only while owner is at least started. Changes made while owner
        // is stopped arrive as the latest list when it starts again.
        vm2.getMessageHolder().getMessagesData().observe(owner, observer);
    }

    /**
     * storeOwner decides which view model instances receive the count; owner only decides how long
     * counting lasts.
     */
    public MaskVkBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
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
        Observer<List<SingleMessage>> observer = new Observer<List<SingleMessage>>() {
            @Override
            public void onChanged(List<SingleMessage> value) {
                int sent = 0;
                int received = 0;
                if (value != null) {
                    for (SingleMessage message : value) {
                        if (message.isReceivedMsg()) {
                            received++;
                        } else {
                            sent++;
                        }
                    }
                }
                vm.getChatCount().setValue(new Pair<>(sent, received));
            }
        };
        vm2.getMessageHolder().getMessagesData().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     * It is called from the constructor, before a subclass's own fields are assigned.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        // Each constructor calls this twice, once per class; an override must return an instance
        // of clazz or null.
        return null;
    }
}
