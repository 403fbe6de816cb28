/*
 * Mirrors MessageDetailViewModel2.getProfileData() into InputViewModel.getProfile(): whenever a
 * Profile is published, the same object is set on the input side. The view models come from
 * findViewModel or else the owner's store, and one observer bound to lifecycleOwner does the
 * copying. The store returns one instance per class, so other binders on the same owner read and
 * write the same InputViewModel.
 */
package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;
import com.netease.bae.user.i.meta.Profile;

public class ProfileBinder {

    public ProfileBinder(Fragment owner, LifecycleOwner lifecycleOwner) {
        // Override-first lookup: a subclass instance is used even when owner is non-null.
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = findViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && owner != null) {
            messageDetailViewModel2 = new ViewModelProvider(owner).get(MessageDetailViewModel2.class);
        }
        // Nothing is bound unless all three are present, and the skipped case raises no error.
        if (inputViewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            // The copy exists only so the anonymous observer can capture a final reference.
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<Profile> dataObserver =  new Observer<Profile>() {

                @Override
                public void onChanged(Profile data) {
                    // Runs on the main thread, as setValue requires. A null profile is set as
                    // null.
                    finalInputViewModel.getProfile().setValue(data);
                }
            };
            // If a profile is already loaded, it reaches the observer once lifecycleOwner is
            // STARTED, so the input side is filled without waiting for a change.
            messageDetailViewModel2.getProfileData().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * Uses the activity's store, so the instances are those shared across that activity.
     */
    public ProfileBinder(FragmentActivity owner, LifecycleOwner lifecycleOwner) {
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
            Observer<Profile> dataObserver =  new Observer<Profile>() {

                @Override
                public void onChanged(Profile data) {
                    finalInputViewModel.getProfile().setValue(data);
                }
            };
            messageDetailViewModel2.getProfileData().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * Generic store-owner form. Cast the argument when the owner is a null literal.
     */
    public ProfileBinder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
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
            Observer<Profile> dataObserver =  new Observer<Profile>() {

                @Override
                public void onChanged(Profile data) {
                    finalInputViewModel.getProfile().setValue(data);
                }
            };
            messageDetailViewModel2.getProfileData().observe(lifecycleOwner, dataObserver);

        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider
    protected <T> T findViewModel(Class<T> clazz) {
        // Null means no injection. An override runs inside these constructors, before subclass
        // fields are initialized.
        return null;
    }

}
