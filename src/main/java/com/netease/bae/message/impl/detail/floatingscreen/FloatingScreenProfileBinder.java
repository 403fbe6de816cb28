/*
 * Copies the message detail view model's profile data into the chat title view model's profile.
 * Each constructor resolves the chat title view model and the detail view model through
 * findViewModel, or through ViewModelProvider on the given owner. It then observes profileData
 * with lifecycleOwner. When DetailProfileBinder is built on the same owner, its output becomes
 * this binder's input, so a profile from the user-block view model flows on to the chat title. The
 * binder itself holds no fields.
 */
package com.netease.bae.message.impl.detail.floatingscreen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;
import com.netease.bae.user.i.meta.Profile;

import unnamed.ChatTitleViewModel;

public class FloatingScreenProfileBinder {

    
    /**
     * Fragment scope: the detail view model here matches the one DetailProfileBinder writes to
     * when given the same fragment.
     */
    public FloatingScreenProfileBinder(Fragment paramFrag, LifecycleOwner lifecycleOwner) {
        ChatTitleViewModel chatTitleViewModel;
        chatTitleViewModel = findViewModel(ChatTitleViewModel.class);
        // The hook's instance takes precedence; ViewModelProvider is asked only when it returns
        // null.
        if (chatTitleViewModel == null && paramFrag != null) {
            chatTitleViewModel = new ViewModelProvider(paramFrag).get(ChatTitleViewModel.class);
        }
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        if (detailViewModel == null && paramFrag != null) {
            detailViewModel = new ViewModelProvider(paramFrag).get(MessageDetailViewModel2.class);
        }
        // Any missing piece means the constructor returns without observing, leaving the chat
        // title profile untouched.
        if (chatTitleViewModel != null && detailViewModel != null && lifecycleOwner != null) {
            ChatTitleViewModel vmdata_profile = chatTitleViewModel;
            Observer<Profile> observer0 =  new Observer<Profile>() {
                @Override
                public void onChanged(Profile u) {
                    // The Profile is passed by reference, null included. The observer fires on the
                    // main thread while lifecycleOwner is at least started, and a profile set
                    // beforehand is delivered on activation.
                    vmdata_profile.getProfile().setValue(u);
                }
            };
            detailViewModel.getProfileData().observe(lifecycleOwner, observer0);
        }
    }

    
    /**
     * Same wiring against the activity's store, shared by all fragments resolving from that
     * activity.
     */
    public FloatingScreenProfileBinder(FragmentActivity paramActivity, LifecycleOwner lifecycleOwner) {
        ChatTitleViewModel chatTitleViewModel;
        chatTitleViewModel = findViewModel(ChatTitleViewModel.class);
        if (chatTitleViewModel == null && paramActivity != null) {
            chatTitleViewModel = new ViewModelProvider(paramActivity).get(ChatTitleViewModel.class);
        }
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        if (detailViewModel == null && paramActivity != null) {
            detailViewModel = new ViewModelProvider(paramActivity).get(MessageDetailViewModel2.class);
        }
        if (chatTitleViewModel != null && detailViewModel != null && lifecycleOwner != null) {
            ChatTitleViewModel vmdata_profile = chatTitleViewModel;
            Observer<Profile> observer0 =  new Observer<Profile>() {
                @Override
                public void onChanged(Profile u) {
                    vmdata_profile.getProfile().setValue(u);
                }
            };
            detailViewModel.getProfileData().observe(lifecycleOwner, observer0);
        }
    }

    
    /**
     * Overload for a reference typed only as ViewModelStoreOwner; behaviour matches the typed
     * overloads.
     */
    public FloatingScreenProfileBinder(ViewModelStoreOwner assignableParam, LifecycleOwner lifecycleOwner) {
        ChatTitleViewModel chatTitleViewModel;
        chatTitleViewModel = findViewModel(ChatTitleViewModel.class);
        if (chatTitleViewModel == null && assignableParam != null) {
            chatTitleViewModel = new ViewModelProvider(assignableParam).get(ChatTitleViewModel.class);
        }
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        if (detailViewModel == null && assignableParam != null) {
            detailViewModel = new ViewModelProvider(assignableParam).get(MessageDetailViewModel2.class);
        }
        if (chatTitleViewModel != null && detailViewModel != null && lifecycleOwner != null) {
            ChatTitleViewModel vmdata_profile = chatTitleViewModel;
            Observer<Profile> observer0 =  new Observer<Profile>() {
                @Override
                public void onChanged(Profile u) {
                    vmdata_profile.getProfile().setValue(u);
                }
            };
            detailViewModel.getProfileData().observe(lifecycleOwner, observer0);
        }
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> clazz) {
        // Called from the constructors before subclass fields exist; null hands the lookup back to
        // the store owner.
        return null;
    }
}
