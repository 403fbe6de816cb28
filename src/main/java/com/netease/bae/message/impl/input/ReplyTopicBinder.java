/*
 * Sends each ReplyTopicShow that RoomEventViewModel.getRecallResult() emits on to
 * InputViewModel.getReplyTopicGuide(), bound to a lifecycle owner. Every constructor resolves the
 * two view models, preferring findViewModel over the owner's store, and then registers one
 * observer. No state remains on the binder once construction returns.
 */
package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.RoomEventViewModel;

public class ReplyTopicBinder {

    public ReplyTopicBinder(Fragment owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        // The two lookups fall back independently, so one view model can come from an override and
        // the other from the store.
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        RoomEventViewModel roomEventViewModel = findViewModel(RoomEventViewModel.class);
        if (roomEventViewModel == null && owner != null) {
            roomEventViewModel = new ViewModelProvider(owner).get(RoomEventViewModel.class);
        }
        // A null owner with no override, or a null lifecycleOwner, means the binder silently binds
        // nothing.
        if (inputViewModel != null && roomEventViewModel != null && lifecycleOwner != null) {
            // Local copy so the anonymous class can capture it.
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<ReplyTopicShow> dataObserver =  new Observer<ReplyTopicShow>() {

                @Override
                public void onChanged(ReplyTopicShow data) {
                    // Null values are forwarded as they are, and this callback runs on the main
                    // thread.
                    finalInputViewModel.getReplyTopicGuide().setValue(data);
                }
            };
            // A second binder on the same owners registers another observer, so each value would
            // be set twice. The observer detaches itself when lifecycleOwner is destroyed.
            roomEventViewModel.getRecallResult().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * The activity's store keeps the view models beyond any one fragment.
     */
    public ReplyTopicBinder(FragmentActivity owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        RoomEventViewModel roomEventViewModel = findViewModel(RoomEventViewModel.class);
        if (roomEventViewModel == null && owner != null) {
            roomEventViewModel = new ViewModelProvider(owner).get(RoomEventViewModel.class);
        }
        if (inputViewModel != null && roomEventViewModel != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<ReplyTopicShow> dataObserver =  new Observer<ReplyTopicShow>() {

                @Override
                public void onChanged(ReplyTopicShow data) {
                    finalInputViewModel.getReplyTopicGuide().setValue(data);
                }
            };
            roomEventViewModel.getRecallResult().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * Fragments and activities reach the more specific overloads; this one serves other store
     * owners.
     */
    public ReplyTopicBinder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        RoomEventViewModel roomEventViewModel = findViewModel(RoomEventViewModel.class);
        if (roomEventViewModel == null && owner != null) {
            roomEventViewModel = new ViewModelProvider(owner).get(RoomEventViewModel.class);
        }
        if (inputViewModel != null && roomEventViewModel != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<ReplyTopicShow> dataObserver =  new Observer<ReplyTopicShow>() {

                @Override
                public void onChanged(ReplyTopicShow data) {
                    finalInputViewModel.getReplyTopicGuide().setValue(data);
                }
            };
            roomEventViewModel.getRecallResult().observe(lifecycleOwner, dataObserver);

        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider
    protected <T> T findViewModel(Class<T> clazz) {
        // Called during construction, so an override sees a subclass whose fields still hold
        // defaults.
        return null;
    }

}
