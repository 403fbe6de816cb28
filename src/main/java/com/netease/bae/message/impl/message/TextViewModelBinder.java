/*
 * Copies each String from MessageDetailViewModel2's content LiveData into MessageCardViewModel's
 * user-id LiveData. Each constructor resolves both models the same way: obtainViewModel first,
 * then, when that gives null and a holder exists, a ViewModelProvider on that holder, which reuses
 * the instance stored for the class or creates it. The observer is registered only when both
 * models and the lifecycle owner exist, and it stops receiving values when that owner is
 * destroyed.
 */
package com.netease.bae.message.impl.message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;

public class TextViewModelBinder {
    /**
     * Fragment-scoped models, shared by every binder built on the same fragment.
     */
    public TextViewModelBinder(Fragment holder, LifecycleOwner lifecycleOwner) {
        MessageCardViewModel viewModel = obtainViewModel(MessageCardViewModel.class);
        if(viewModel == null && holder != null) {
            viewModel = new ViewModelProvider(holder).get(MessageCardViewModel.class);
        }

        MessageDetailViewModel2 viewModel2 = obtainViewModel(MessageDetailViewModel2.class);
        if(viewModel2 == null && holder != null) {
            viewModel2 = new ViewModelProvider(holder).get(MessageDetailViewModel2.class);
        }

        // If any of these is null, nothing is wired and later content changes are not copied.
        if(viewModel != null &&
                viewModel2 != null &&
                lifecycleOwner != null) {
            MessageCardViewModel finalViewModel = viewModel;
            viewModel2.getContentData().observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String content) {
                    // Runs on the main thread, as setValue needs; the content string, even null,
                    // becomes the user id as is.
                    finalViewModel.getUserId().setValue(content);
                }
            });
        }
    }

    /**
     * Activity-scoped models, so the copy is visible to every fragment using the activity's
     * provider.
     */
    public TextViewModelBinder(FragmentActivity holder, LifecycleOwner lifecycleOwner) {
        MessageCardViewModel viewModel = obtainViewModel(MessageCardViewModel.class);
        if(viewModel == null && holder != null) {
            viewModel = new ViewModelProvider(holder).get(MessageCardViewModel.class);
        }

        MessageDetailViewModel2 viewModel2 = obtainViewModel(MessageDetailViewModel2.class);
        if(viewModel2 == null && holder != null) {
            viewModel2 = new ViewModelProvider(holder).get(MessageDetailViewModel2.class);
        }

        if(viewModel != null &&
                viewModel2 != null &&
                lifecycleOwner != null) {
            MessageCardViewModel finalViewModel = viewModel;
            viewModel2.getContentData().observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String content) {
                    finalViewModel.getUserId().setValue(content);
                }
            });
        }
    }

    /**
     * General form for any ViewModelStoreOwner; Fragment and FragmentActivity arguments resolve to
     * the more specific constructors.
     */
    public TextViewModelBinder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        MessageCardViewModel viewModel = obtainViewModel(MessageCardViewModel.class);
        if(viewModel == null && owner != null) {
            viewModel = new ViewModelProvider(owner).get(MessageCardViewModel.class);
        }

        MessageDetailViewModel2 viewModel2 = obtainViewModel(MessageDetailViewModel2.class);
        if(viewModel2 == null && owner != null) {
            viewModel2 = new ViewModelProvider(owner).get(MessageDetailViewModel2.class);
        }

        if(viewModel != null &&
                viewModel2 != null &&
                lifecycleOwner != null) {
            MessageCardViewModel finalViewModel = viewModel;
            viewModel2.getContentData().observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String content) {
                    finalViewModel.getUserId().setValue(content);
                }
            });
        }
    }

    /**
     * Null here makes the provider path the default. It is invoked during construction, so an
     * overriding subclass cannot rely on its own fields yet.
     */
    protected <T> T obtainViewModel(Class<T> cls) {
        return null;
    }
}
