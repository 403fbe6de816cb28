/*
 * Mirrors each session title emitted by RoomDetailViewModel into MutablePendantViewModel's
 * session-text LiveData, scoped to a LifecycleOwner. The three constructors differ only in the
 * owner used to build the ViewModelProvider. Each tries findViewModel first and falls back to the
 * provider. It registers a single observer on the source only when both view models and the
 * lifecycle owner are present. Nothing is stored on the instance.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * Creating it is the whole use; there is no method to undo the binding, which ends when the
 * lifecycle owner is destroyed.
 */
public class MutablePendantStringBinder {

    /**
     * With a fragment scope, the target and source view models are shared with every caller using
     * the same fragment's provider.
     */
    public MutablePendantStringBinder(Fragment fragment, LifecycleOwner impl) {
        MutablePendantViewModel viewModel = findViewModel(MutablePendantViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(MutablePendantViewModel.class);
        }
        // The source is looked up even if the target was not found, but the check below then
        // discards the binding.
        RoomDetailViewModel sourceViewModel = findViewModel(RoomDetailViewModel.class);
        if (sourceViewModel == null && fragment != null) {
            sourceViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        MutablePendantViewModel finalViewModel = viewModel;
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String t) {
                // Whatever the source emits is copied as is, including null.
                finalViewModel.getSessionTextLiveData().setValue(t);
            }
        };
        // Delivery follows impl's lifecycle, not the fragment's; a title already set on the source
        // is copied as soon as impl is at least STARTED.
        sourceViewModel.getSessionTitleLive().observe(impl, observer);
    }

    /**
     * Activity-scoped variant: the view models live in the activity's ViewModelStore, so they
     * outlive any single fragment of that activity.
     */
    public MutablePendantStringBinder(FragmentActivity activity, LifecycleOwner impl) {
        MutablePendantViewModel viewModel = findViewModel(MutablePendantViewModel.class);
        if (viewModel == null && activity != null) {
            viewModel = new ViewModelProvider(activity).get(MutablePendantViewModel.class);
        }
        RoomDetailViewModel sourceViewModel = findViewModel(RoomDetailViewModel.class);
        if (sourceViewModel == null && activity != null) {
            sourceViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        MutablePendantViewModel finalViewModel = viewModel;
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String t) {
                finalViewModel.getSessionTextLiveData().setValue(t);
            }
        };
        sourceViewModel.getSessionTitleLive().observe(impl, observer);
    }

    public MutablePendantStringBinder(ViewModelStoreOwner storeOwner, LifecycleOwner impl) {
        MutablePendantViewModel viewModel = findViewModel(MutablePendantViewModel.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(MutablePendantViewModel.class);
        }
        RoomDetailViewModel sourceViewModel = findViewModel(RoomDetailViewModel.class);
        if (sourceViewModel == null && storeOwner != null) {
            sourceViewModel = new ViewModelProvider(storeOwner).get(RoomDetailViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        MutablePendantViewModel finalViewModel = viewModel;
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String t) {
                finalViewModel.getSessionTextLiveData().setValue(t);
            }
        };
        sourceViewModel.getSessionTitleLive().observe(impl, observer);
    }

    // Hook for subclasses to supply a view model; none by default.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        // An override returning a non-null instance replaces the provider lookup for that class.
        return null;
    }
}
