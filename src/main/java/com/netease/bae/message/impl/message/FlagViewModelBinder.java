/*
 * Forwards each Boolean from MessageDetailViewModel2's own-avatar LiveData into
 * MessageCardViewModel's clear-QA trigger. Every constructor first asks obtainViewModel for each
 * model. If that returns null and a holder is given, the model comes from a ViewModelProvider on
 * the holder, which returns the instance already stored for that class or creates one. The link is
 * made only when both models and the lifecycle owner are non-null, and the observer stays
 * registered for the lifecycle owner's lifetime.
 */
package com.netease.bae.message.impl.message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;

public class FlagViewModelBinder {
    /**
     * Models come from the fragment's own store, so binders built on the same fragment share the
     * same instances.
     */
    public FlagViewModelBinder(Fragment holder, LifecycleOwner lifecycleOwner) {
        MessageCardViewModel viewModel = obtainViewModel(MessageCardViewModel.class);
        if(viewModel == null && holder != null) {
            viewModel = new ViewModelProvider(holder).get(MessageCardViewModel.class);
        }

        MessageDetailViewModel2 viewModel2 = obtainViewModel(MessageDetailViewModel2.class);
        if(viewModel2 == null && holder != null) {
            viewModel2 = new ViewModelProvider(holder).get(MessageDetailViewModel2.class);
        }

        // If any of the three is missing, the constructor returns without observing anything.
        if(viewModel != null && viewModel2 != null && lifecycleOwner != null) {
            MessageCardViewModel finalViewModel = viewModel;
            viewModel2.getOwnAvatarData().observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean enable) {
                    // LiveData calls observers on the main thread, which setValue requires; the
                    // value, null included, is passed on unchanged.
                    finalViewModel.getClearQaTrigger().setValue(enable);
                }
            });
        }
    }

    /**
     * Activity scope: all fragments that ask this activity's provider see the same two models.
     */
    public FlagViewModelBinder(FragmentActivity holder, LifecycleOwner lifecycleOwner) {
        MessageCardViewModel viewModel = obtainViewModel(MessageCardViewModel.class);
        if(viewModel == null && holder != null) {
            viewModel = new ViewModelProvider(holder).get(MessageCardViewModel.class);
        }

        MessageDetailViewModel2 viewModel2 = obtainViewModel(MessageDetailViewModel2.class);
        if(viewModel2 == null && holder != null) {
            viewModel2 = new ViewModelProvider(holder).get(MessageDetailViewModel2.class);
        }

        if(viewModel != null && viewModel2 != null && lifecycleOwner != null) {
            MessageCardViewModel finalViewModel = viewModel;
            viewModel2.getOwnAvatarData().observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean enable) {
                    finalViewModel.getClearQaTrigger().setValue(enable);
                }
            });
        }
    }

    /**
     * Accepts any ViewModelStoreOwner; a Fragment or FragmentActivity argument picks the more
     * specific constructor above.
     */
    public FlagViewModelBinder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        MessageCardViewModel viewModel = obtainViewModel(MessageCardViewModel.class);
        if(viewModel == null && owner != null) {
            viewModel = new ViewModelProvider(owner).get(MessageCardViewModel.class);
        }

        MessageDetailViewModel2 viewModel2 = obtainViewModel(MessageDetailViewModel2.class);
        if(viewModel2 == null && owner != null) {
            viewModel2 = new ViewModelProvider(owner).get(MessageDetailViewModel2.class);
        }

        if(viewModel != null && viewModel2 != null && lifecycleOwner != null) {
            MessageCardViewModel finalViewModel = viewModel;
            viewModel2.getOwnAvatarData().observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean enable) {
                    finalViewModel.getClearQaTrigger().setValue(enable);
                }
            });
        }
    }

    /**
     * Returns null here, so the provider fallback is used unless a subclass overrides it. Because
     * the constructors call it, an override runs before the subclass's own fields are initialised.
     */
    protected <T> T obtainViewModel(Class<T> cls) {
        return null;
    }
}
