/*
 * Forwards session id strings from MessageDetailViewModel2.getSessionIdData() into
 * InputViewModel.getSessionId() for the life of a lifecycle owner. Construction does all the work:
 * both view models are resolved, with an override taking precedence over the owner's store, and
 * one observer is registered. Nothing is stored on the binder. A store yields one instance per
 * class, so this binder and others on the same owner share InputViewModel.
 */
package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;

public class StringValueBinder {

    public StringValueBinder(Fragment owner, LifecycleOwner lifecycleOwner) {
        // Override first; the store is consulted only if this is null.
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = findViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && owner != null) {
            messageDetailViewModel2 = new ViewModelProvider(owner).get(MessageDetailViewModel2.class);
        }
        // A null owner without an override, or a null lifecycleOwner, makes the constructor a
        // no-op.
        if (inputViewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            // Effectively final copy for capture by the anonymous observer.
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<String> dataObserver =  new Observer<String>() {

                @Override
                public void onChanged(String data) {
                    // The string is forwarded as is, null included.
                    finalInputViewModel.getSessionId().setValue(data);
                }
            };
            // Removed automatically when lifecycleOwner is destroyed. Repeated binders on the same
            // pair each add an observer and set the same id again.
            messageDetailViewModel2.getSessionIdData().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * Activity store: any code using this activity's store gets the same view models.
     */
    public StringValueBinder(FragmentActivity owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = findViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && owner != null) {
            messageDetailViewModel2 = new ViewModelProvider(owner).get(MessageDetailViewModel2.class);
        }
        if (inputViewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<String> dataObserver =  new Observer<String>() {

                @Override
                public void onChanged(String data) {
                    finalInputViewModel.getSessionId().setValue(data);
                }
            };
            messageDetailViewModel2.getSessionIdData().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * Other store owners land here; Fragment and FragmentActivity match the narrower overloads.
     */
    public StringValueBinder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = findViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && owner != null) {
            messageDetailViewModel2 = new ViewModelProvider(owner).get(MessageDetailViewModel2.class);
        }
        if (inputViewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<String> dataObserver =  new Observer<String>() {

                @Override
                public void onChanged(String data) {
                    finalInputViewModel.getSessionId().setValue(data);
                }
            };
            // Must be called on the main thread.
            messageDetailViewModel2.getSessionIdData().observe(lifecycleOwner, dataObserver);

        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider
    protected <T> T findViewModel(Class<T> clazz) {
        // Overrides run from these constructors, before subclass fields are initialized, so they
        // must not read them.
        return null;
    }

}
