/*
 * Forwards each ChatRelationResponse published by UserBlockViewModel.getChatRelationLiveData()
 * into InputViewModel.getChatRelation(), tied to a lifecycle owner. The three constructors differ
 * only in which store backs the fallback lookup. Each resolves both view models, then registers a
 * single observer, and the binder object itself holds nothing.
 */
package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.user.i.meta.ChatRelationResponse;

import unnamed.UserBlockViewModel;

public class ChatRelationBinder {

    public ChatRelationBinder(Fragment owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        // This fallback runs only when findViewModel gave null. A non-null owner always yields an
        // instance, and the same one on repeated calls for the same store.
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        UserBlockViewModel userBlockViewModel = findViewModel(UserBlockViewModel.class);
        if (userBlockViewModel == null && owner != null) {
            userBlockViewModel = new ViewModelProvider(owner).get(UserBlockViewModel.class);
        }
        // All three references must be non-null to bind; otherwise the constructor quietly does
        // nothing, so a null owner only works with a findViewModel override.
        if (inputViewModel != null && userBlockViewModel != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<ChatRelationResponse> dataObserver =  new Observer<ChatRelationResponse>() {

                @Override
                public void onChanged(ChatRelationResponse data) {
                    // A null response is forwarded as null. setValue needs the main thread, which
                    // is where LiveData delivers onChanged.
                    finalInputViewModel.getChatRelation().setValue(data);
                }
            };
            // Building a second binder on the same pair adds a second observer, so each change is
            // then set twice.
            userBlockViewModel.getChatRelationLiveData().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * Uses the activity's store, so any code reading that store gets the same instances.
     */
    public ChatRelationBinder(FragmentActivity owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        UserBlockViewModel userBlockViewModel = findViewModel(UserBlockViewModel.class);
        if (userBlockViewModel == null && owner != null) {
            userBlockViewModel = new ViewModelProvider(owner).get(UserBlockViewModel.class);
        }
        if (inputViewModel != null && userBlockViewModel != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<ChatRelationResponse> dataObserver =  new Observer<ChatRelationResponse>() {

                @Override
                public void onChanged(ChatRelationResponse data) {
                    finalInputViewModel.getChatRelation().setValue(data);
                }
            };
            userBlockViewModel.getChatRelationLiveData().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * Serves store owners that are neither a Fragment nor a FragmentActivity.
     */
    public ChatRelationBinder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        UserBlockViewModel userBlockViewModel = findViewModel(UserBlockViewModel.class);
        if (userBlockViewModel == null && owner != null) {
            userBlockViewModel = new ViewModelProvider(owner).get(UserBlockViewModel.class);
        }
        if (inputViewModel != null && userBlockViewModel != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<ChatRelationResponse> dataObserver =  new Observer<ChatRelationResponse>() {

                @Override
                public void onChanged(ChatRelationResponse data) {
                    finalInputViewModel.getChatRelation().setValue(data);
                }
            };
            userBlockViewModel.getChatRelationLiveData().observe(lifecycleOwner, dataObserver);

        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider
    protected <T> T findViewModel(Class<T> clazz) {
        // Returning null here sends every lookup to the owner. An override runs inside the
        // superclass constructor, before subclass fields are set.
        return null;
    }

}
