/*
 * Routes upload failures: every ChatEventData emitted by
 * ImageUploadViewModel.getUploadFailLiveData() is set on InputViewModel.getMessageSendFail(). Each
 * constructor looks up both view models, first via findViewModel and then through the given store
 * owner, and attaches one lifecycle-bound observer. The binder keeps no fields, so nothing needs
 * to hold a reference to it after construction.
 */
package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.ChatEventData;

public class LiveValueBinder {

    public LiveValueBinder(Fragment owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            // Only reached when findViewModel returned null. For the same owner, this returns the
            // instance already in its store.
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        ImageUploadViewModel imageUploadViewModel = findViewModel(ImageUploadViewModel.class);
        if (imageUploadViewModel == null && owner != null) {
            imageUploadViewModel = new ViewModelProvider(owner).get(ImageUploadViewModel.class);
        }
        // When owner is null and findViewModel is not overridden, both lookups stay null and the
        // binder binds nothing.
        if (inputViewModel != null && imageUploadViewModel != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<ChatEventData> dataObserver =  new Observer<ChatEventData>() {

                @Override
                public void onChanged(ChatEventData data) {
                    // Values, including null, are copied as received. getMessageSendFail then
                    // holds only the latest one for later observers.
                    finalInputViewModel.getMessageSendFail().setValue(data);
                }
            };
            // Observation stops by itself when lifecycleOwner is destroyed, and is skipped
            // entirely if it already is.
            imageUploadViewModel.getUploadFailLiveData().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * Activity-scoped variant: both view models come from the activity's store.
     */
    public LiveValueBinder(FragmentActivity owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        ImageUploadViewModel imageUploadViewModel = findViewModel(ImageUploadViewModel.class);
        if (imageUploadViewModel == null && owner != null) {
            imageUploadViewModel = new ViewModelProvider(owner).get(ImageUploadViewModel.class);
        }
        if (inputViewModel != null && imageUploadViewModel != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<ChatEventData> dataObserver =  new Observer<ChatEventData>() {

                @Override
                public void onChanged(ChatEventData data) {
                    finalInputViewModel.getMessageSendFail().setValue(data);
                }
            };
            imageUploadViewModel.getUploadFailLiveData().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * Chosen for owners that are neither Fragment nor FragmentActivity, since those two match more
     * specific overloads.
     */
    public LiveValueBinder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        ImageUploadViewModel imageUploadViewModel = findViewModel(ImageUploadViewModel.class);
        if (imageUploadViewModel == null && owner != null) {
            imageUploadViewModel = new ViewModelProvider(owner).get(ImageUploadViewModel.class);
        }
        if (inputViewModel != null && imageUploadViewModel != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<ChatEventData> dataObserver =  new Observer<ChatEventData>() {

                @Override
                public void onChanged(ChatEventData data) {
                    finalInputViewModel.getMessageSendFail().setValue(data);
                }
            };
            // Must run on the main thread, like every LiveData.observe call.
            imageUploadViewModel.getUploadFailLiveData().observe(lifecycleOwner, dataObserver);

        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider
    protected <T> T findViewModel(Class<T> clazz) {
        // Override this to inject instances. It is called before the subclass constructor body, so
        // subclass state is not yet set.
        return null;
    }

}
