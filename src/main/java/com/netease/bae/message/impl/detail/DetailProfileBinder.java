/*
 * Forwards the profile published by the user-block view model into the message detail view model's
 * profile data. Each constructor resolves the detail view model and the user-block view model,
 * trying findViewModel first and falling back to ViewModelProvider. It observes the user-block
 * profile with lifecycleOwner. When FloatingScreenProfileBinder is built on the same store owner,
 * the chain continues: the user-block profile reaches profileData here, and from there reaches the
 * chat title view model's profile.
 */
package com.netease.bae.message.impl.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.user.i.meta.Profile;

import unnamed.UserBlockViewModel;

public class DetailProfileBinder {

    
    /**
     * Fragment scope: the detail view model resolved here is the same instance the floating-screen
     * binders receive for this fragment.
     */
    public DetailProfileBinder(Fragment paramFrag, LifecycleOwner lifecycleOwner) {
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        // Only consulted when findViewModel returned null; a null fragment then leaves
        // detailViewModel null.
        if (detailViewModel == null && paramFrag != null) {
            detailViewModel = new ViewModelProvider(paramFrag).get(MessageDetailViewModel2.class);
        }
        UserBlockViewModel userBlockViewModel;
        userBlockViewModel = findViewModel(UserBlockViewModel.class);
        if (userBlockViewModel == null && paramFrag != null) {
            userBlockViewModel = new ViewModelProvider(paramFrag).get(UserBlockViewModel.class);
        }
        // All three references are required; with any one absent, the constructor finishes without
        // registering anything.
        if (detailViewModel != null && userBlockViewModel != null && lifecycleOwner != null) {
            MessageDetailViewModel2 vmdata_profiledata = detailViewModel;
            Observer<Profile> observer0 =  new Observer<Profile>() {
                @Override
                public void onChanged(Profile u) {
                    // Runs on the main thread when a new Profile is emitted while lifecycleOwner
                    // is at least started. The same Profile reference is stored, and null passes
                    // through.
                    vmdata_profiledata.getProfileData().setValue(u);
                }
            };
            userBlockViewModel.getProfileLiveData().observe(lifecycleOwner, observer0);
        }
    }

    
    /**
     * Activity-scoped variant; binders resolving from the same activity see one shared detail view
     * model.
     */
    public DetailProfileBinder(FragmentActivity paramActivity, LifecycleOwner lifecycleOwner) {
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        if (detailViewModel == null && paramActivity != null) {
            detailViewModel = new ViewModelProvider(paramActivity).get(MessageDetailViewModel2.class);
        }
        UserBlockViewModel userBlockViewModel;
        userBlockViewModel = findViewModel(UserBlockViewModel.class);
        if (userBlockViewModel == null && paramActivity != null) {
            userBlockViewModel = new ViewModelProvider(paramActivity).get(UserBlockViewModel.class);
        }
        if (detailViewModel != null && userBlockViewModel != null && lifecycleOwner != null) {
            MessageDetailViewModel2 vmdata_profiledata = detailViewModel;
            Observer<Profile> observer0 =  new Observer<Profile>() {
                @Override
                public void onChanged(Profile u) {
                    vmdata_profiledata.getProfileData().setValue(u);
                }
            };
            userBlockViewModel.getProfileLiveData().observe(lifecycleOwner, observer0);
        }
    }

    
    /**
     * Generic store-owner variant, used when the argument is typed only as ViewModelStoreOwner.
     */
    public DetailProfileBinder(ViewModelStoreOwner assignableParam, LifecycleOwner lifecycleOwner) {
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        if (detailViewModel == null && assignableParam != null) {
            detailViewModel = new ViewModelProvider(assignableParam).get(MessageDetailViewModel2.class);
        }
        UserBlockViewModel userBlockViewModel;
        userBlockViewModel = findViewModel(UserBlockViewModel.class);
        if (userBlockViewModel == null && assignableParam != null) {
            userBlockViewModel = new ViewModelProvider(assignableParam).get(UserBlockViewModel.class);
        }
        if (detailViewModel != null && userBlockViewModel != null && lifecycleOwner != null) {
            MessageDetailViewModel2 vmdata_profiledata = detailViewModel;
            Observer<Profile> observer0 =  new Observer<Profile>() {
                @Override
                public void onChanged(Profile u) {
                    vmdata_profiledata.getProfileData().setValue(u);
                }
            };
            userBlockViewModel.getProfileLiveData().observe(lifecycleOwner, observer0);
        }
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> clazz) {
        // Called from every constructor before subclass state is initialised; returning null for a
        // class makes the constructor use the store owner for that class.
        return null;
    }
}
