/*
 * Sends the message detail view model's content data to the chat title view model's title. Each
 * constructor resolves the chat title view model first and the detail view model second, each via
 * findViewModel or else ViewModelProvider on the given owner. It then observes contentData with
 * lifecycleOwner. The binder keeps no state; the observer lives in the LiveData and is removed
 * when lifecycleOwner is destroyed.
 */
package com.netease.bae.message.impl.detail.floatingscreen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;

import unnamed.ChatTitleViewModel;

public class FloatingScreenSecondaryBinder {

    
    /**
     * Fragment scope means this title binding shares view models with the primary and profile
     * floating-screen binders built on the same fragment.
     */
    public FloatingScreenSecondaryBinder(Fragment paramFrag, LifecycleOwner lifecycleOwner) {
        ChatTitleViewModel chatTitleViewModel;
        chatTitleViewModel = findViewModel(ChatTitleViewModel.class);
        // A null from findViewModel triggers this lookup; a null fragment then leaves the chat
        // title view model unresolved.
        if (chatTitleViewModel == null && paramFrag != null) {
            chatTitleViewModel = new ViewModelProvider(paramFrag).get(ChatTitleViewModel.class);
        }
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        if (detailViewModel == null && paramFrag != null) {
            detailViewModel = new ViewModelProvider(paramFrag).get(MessageDetailViewModel2.class);
        }
        // Without both view models and a lifecycle owner, the title is never bound.
        if (chatTitleViewModel != null && detailViewModel != null && lifecycleOwner != null) {
            ChatTitleViewModel vmdata_title = chatTitleViewModel;
            Observer<String> observer0 =  new Observer<String>() {
                @Override
                public void onChanged(String u) {
                    // For example, contentData emitting a string sets that same string as the chat
                    // title's title. A null is passed through, and a value present before
                    // observing is delivered once the owner is active.
                    vmdata_title.getTitle().setValue(u);
                }
            };
            detailViewModel.getContentData().observe(lifecycleOwner, observer0);
        }
    }

    
    /**
     * Activity-scoped variant; view models come from the activity's store and are shared across
     * its fragments.
     */
    public FloatingScreenSecondaryBinder(FragmentActivity paramActivity, LifecycleOwner lifecycleOwner) {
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
            ChatTitleViewModel vmdata_title = chatTitleViewModel;
            Observer<String> observer0 =  new Observer<String>() {
                @Override
                public void onChanged(String u) {
                    vmdata_title.getTitle().setValue(u);
                }
            };
            detailViewModel.getContentData().observe(lifecycleOwner, observer0);
        }
    }

    
    /**
     * Variant for arguments typed only as ViewModelStoreOwner, with the same wiring as the others.
     */
    public FloatingScreenSecondaryBinder(ViewModelStoreOwner assignableParam, LifecycleOwner lifecycleOwner) {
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
            ChatTitleViewModel vmdata_title = chatTitleViewModel;
            Observer<String> observer0 =  new Observer<String>() {
                @Override
                public void onChanged(String u) {
                    vmdata_title.getTitle().setValue(u);
                }
            };
            detailViewModel.getContentData().observe(lifecycleOwner, observer0);
        }
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> clazz) {
        // Invoked from the constructors ahead of subclass initialisation; returning null leaves
        // resolution to the store owner.
        return null;
    }
}
