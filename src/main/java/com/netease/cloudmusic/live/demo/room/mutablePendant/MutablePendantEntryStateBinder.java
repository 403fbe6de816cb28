/*
 * Copies each room entry state emitted by RoomDetailViewModel's room-info LiveData into
 * MutablePendantViewModel's vault-status LiveData while a LifecycleOwner is alive. Each
 * constructor resolves both view models, first through the findViewModel hook and otherwise from a
 * ViewModelProvider on the fragment, activity or store owner it receives. It then registers one
 * observer on the source. No fields are kept; the registration held by the source LiveData is the
 * whole effect.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class MutablePendantEntryStateBinder {

    /**
     * Both view models are scoped to the fragment, so they are the same instances any other code
     * gets from that fragment's ViewModelProvider.
     */
    public MutablePendantEntryStateBinder(Fragment fragment, LifecycleOwner impl) {
        MutablePendantViewModel viewModel = findViewModel(MutablePendantViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(MutablePendantViewModel.class);
        }
        RoomDetailViewModel sourceViewModel = findViewModel(RoomDetailViewModel.class);
        if (sourceViewModel == null && fragment != null) {
            sourceViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // A null owner, or a null fragment with no hook result, makes the constructor return
        // without observing anything.
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        MutablePendantViewModel finalViewModel = viewModel;
        Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
            @Override
            public void onChanged(RoomEntryState t) {
                // Values, null included, are passed on unchanged; calling setValue here is allowed
                // because LiveData runs observers on the main thread.
                finalViewModel.getVaultStatusLiveData().setValue(t);
            }
        };
        // Observing with impl rather than the fragment ties delivery to impl: it pauses below
        // STARTED, ends when impl is destroyed, and a value the source already holds arrives once
        // impl becomes active.
        sourceViewModel.getRoomInfoDisplayLive().observe(impl, observer);
    }

    public MutablePendantEntryStateBinder(FragmentActivity activity, LifecycleOwner impl) {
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
        Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
            @Override
            public void onChanged(RoomEntryState t) {
                finalViewModel.getVaultStatusLiveData().setValue(t);
            }
        };
        sourceViewModel.getRoomInfoDisplayLive().observe(impl, observer);
    }

    /**
     * Overload resolution picks the Fragment or FragmentActivity constructor when the argument's
     * static type is one of those, so this one serves other store owners.
     */
    public MutablePendantEntryStateBinder(ViewModelStoreOwner storeOwner, LifecycleOwner impl) {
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
        Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
            @Override
            public void onChanged(RoomEntryState t) {
                finalViewModel.getVaultStatusLiveData().setValue(t);
            }
        };
        sourceViewModel.getRoomInfoDisplayLive().observe(impl, observer);
    }

    // Hook for subclasses to supply a view model; none by default.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        // Null sends every constructor to ViewModelProvider; an override that returns an instance
        // skips the provider for that class.
        return null;
    }
}
