/*
 * Mirrors every Profile emitted by MessageDetailViewModel2.getProfileData() into
 * LivingUserViewModel.getProfileLiveData(). Each constructor looks up both view models in one
 * store owner, trying getViewModel before ViewModelProvider. It attaches a single observer bound
 * to the lifecycle owner only when both view models and that owner are non-null; any null leaves
 * them unlinked.
 */
package com.netease.bae.message.impl.detail.repo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;
import com.netease.bae.user.i.meta.Profile;

public class ProfileSyncObserver {
    public ProfileSyncObserver(Fragment fragment, LifecycleOwner lifecycleOwner) {

        // The hook runs inside the constructor, before any subclass field initializers, so an
        // override cannot rely on subclass state.
        LivingUserViewModel viewModel = getViewModel(LivingUserViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(LivingUserViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && fragment != null) {
            messageDetailViewModel2 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        // With a null lifecycle owner nothing is observed, even when both view models were found.
        if (viewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            final LivingUserViewModel userViewModel = viewModel;
            // Bound to lifecycleOwner: values arrive only while it is started or resumed, the
            // latest value is delivered on activation, and the observer is dropped on destroy.
            messageDetailViewModel2.getProfileData().observe(lifecycleOwner, new Observer<Profile>() {
                @Override
                public void onChanged(Profile profile) {
                    // Runs on the main thread as setValue requires. The same Profile reference is
                    // passed on, and a null profile is forwarded as null.
                    userViewModel.getProfileLiveData().setValue(profile);
                }
            });
        }
    }

    /**
     * The activity's store is used, so both view models are shared by everything requesting them
     * from this activity.
     */
    public ProfileSyncObserver(FragmentActivity activity, LifecycleOwner lifecycleOwner) {

        LivingUserViewModel viewModel = getViewModel(LivingUserViewModel.class);
        if (viewModel == null && activity != null) {
            viewModel = new ViewModelProvider(activity).get(LivingUserViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && activity != null) {
            messageDetailViewModel2 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        if (viewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            final LivingUserViewModel userViewModel = viewModel;
            messageDetailViewModel2.getProfileData().observe(lifecycleOwner, new Observer<Profile>() {
                @Override
                public void onChanged(Profile profile) {
                    userViewModel.getProfileLiveData().setValue(profile);
                }
            });
        }
    }

    /**
     * Store owner and lifecycle owner are independent here; observation follows only the second
     * argument's lifecycle.
     */
    public ProfileSyncObserver(ViewModelStoreOwner value, LifecycleOwner lifecycleOwner) {

        LivingUserViewModel viewModel = getViewModel(LivingUserViewModel.class);
        if (viewModel == null && value != null) {
            viewModel = new ViewModelProvider(value).get(LivingUserViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && value != null) {
            messageDetailViewModel2 = new ViewModelProvider(value).get(MessageDetailViewModel2.class);
        }
        if (viewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            final LivingUserViewModel userViewModel = viewModel;
            messageDetailViewModel2.getProfileData().observe(lifecycleOwner, new Observer<Profile>() {
                @Override
                public void onChanged(Profile profile) {
                    userViewModel.getProfileLiveData().setValue(profile);
                }
            });
        }
    }


    // Hook for subclasses to supply a view model; null lets the constructors create one.
    protected <T> T getViewModel(Class<T> clazz) {
        // Returning null sends every lookup to ViewModelProvider on the constructor's owner.
        return null;
    }
}
