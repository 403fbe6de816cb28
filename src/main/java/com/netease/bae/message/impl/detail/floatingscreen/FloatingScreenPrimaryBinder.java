/*
 * Pushes the message detail view model's session id into the chat title view model. Here the
 * detail view model is the source and the chat title view model the target. Each constructor
 * resolves the chat title view model, then the detail view model, asking findViewModel before
 * ViewModelProvider. It then observes sessionIdData with lifecycleOwner. No reference is kept on
 * the binder; the LiveData owns the observer until lifecycleOwner is destroyed.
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

public class FloatingScreenPrimaryBinder {

    
    /**
     * Resolving from the Fragment makes the chat title view model the one that fragment's other
     * code and the sibling floating-screen binders also receive.
     */
    public FloatingScreenPrimaryBinder(Fragment paramFrag, LifecycleOwner lifecycleOwner) {
        ChatTitleViewModel chatTitleViewModel;
        chatTitleViewModel = findViewModel(ChatTitleViewModel.class);
        // Fallback to the fragment's store only when the hook gave nothing; a null fragment leaves
        // the chat title view model null.
        if (chatTitleViewModel == null && paramFrag != null) {
            chatTitleViewModel = new ViewModelProvider(paramFrag).get(ChatTitleViewModel.class);
        }
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        if (detailViewModel == null && paramFrag != null) {
            detailViewModel = new ViewModelProvider(paramFrag).get(MessageDetailViewModel2.class);
        }
        // Binding is all-or-nothing: without both view models and a lifecycle owner, no observer
        // is registered.
        if (chatTitleViewModel != null && detailViewModel != null && lifecycleOwner != null) {
            ChatTitleViewModel vmdata_sessionid = chatTitleViewModel;
            Observer<String> observer0 =  new Observer<String>() {
                @Override
                public void onChanged(String u) {
                    // For example, sessionIdData emitting a session id string sets that same
                    // string on the chat title's sessionId. A null id is copied too, and an id set
                    // before observing arrives once the owner is active.
                    vmdata_sessionid.getSessionId().setValue(u);
                }
            };
            detailViewModel.getSessionIdData().observe(lifecycleOwner, observer0);
        }
    }

    
    /**
     * Activity-scoped variant; shares both view models with everything else resolving from this
     * activity.
     */
    public FloatingScreenPrimaryBinder(FragmentActivity paramActivity, LifecycleOwner lifecycleOwner) {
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
            ChatTitleViewModel vmdata_sessionid = chatTitleViewModel;
            Observer<String> observer0 =  new Observer<String>() {
                @Override
                public void onChanged(String u) {
                    vmdata_sessionid.getSessionId().setValue(u);
                }
            };
            detailViewModel.getSessionIdData().observe(lifecycleOwner, observer0);
        }
    }

    
    /**
     * Used when the argument is declared only as a ViewModelStoreOwner; the wiring matches the
     * typed overloads.
     */
    public FloatingScreenPrimaryBinder(ViewModelStoreOwner assignableParam, LifecycleOwner lifecycleOwner) {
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
            ChatTitleViewModel vmdata_sessionid = chatTitleViewModel;
            Observer<String> observer0 =  new Observer<String>() {
                @Override
                public void onChanged(String u) {
                    vmdata_sessionid.getSessionId().setValue(u);
                }
            };
            detailViewModel.getSessionIdData().observe(lifecycleOwner, observer0);
        }
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> clazz) {
        // Runs during construction, ahead of subclass field initialisation, for each of the two
        // view model classes in turn.
        return null;
    }
}
