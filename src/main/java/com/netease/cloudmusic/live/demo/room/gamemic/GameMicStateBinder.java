/*
 * Copies each share-availability value into game mode availability with setValue, observing with
 * owner. Each constructor first asks findViewModel for both view models, then falls back to a
 * ViewModelProvider. The constructors differ only in that scope: a fragment, an activity or any
 * store owner. Building the binder does the whole job, and it keeps no state. If a view model
 * cannot be found or owner is null, the constructor returns without observing.
 */
package com.netease.cloudmusic.live.demo.room.gamemic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * Mirrors the share-availability flag of RoomDetailViewModel into the game mode availability of
 * RoomGameMicViewModel while owner is active.
 */
public class GameMicStateBinder {

    /**
     * The fallback scope is this fragment's own store, so these are not the activity's instances.
     */
    public GameMicStateBinder(final Fragment fragment, LifecycleOwner owner){
        RoomGameMicViewModel viewModel = findViewModel(RoomGameMicViewModel.class);
        // With the default findViewModel the provider always runs. It returns the same instance
        // for this store and class on each call.
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(RoomGameMicViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // By this point both view models already exist in the store, even when owner is null.
        if(viewModel == null || source == null || owner == null) return;
        final RoomGameMicViewModel targetViewModel = viewModel;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // LiveData calls onChanged on the main thread, which setValue requires. A null
                // value is copied through as it is.
                targetViewModel.getGameModeAvailable().setValue(value);
            }
        };
        // While owner is inactive, only the latest value is delivered when it resumes. Observation
        // ends when owner is destroyed.
        source.getCanShareLive().observe(owner, observer);

    }

    /**
     * With activity scope, every fragment of this activity that uses its store gets the same
     * instances.
     */
    public GameMicStateBinder(final FragmentActivity activity, LifecycleOwner owner){
        RoomGameMicViewModel viewModel = findViewModel(RoomGameMicViewModel.class);
        if (viewModel == null && activity != null) {
            viewModel = new ViewModelProvider(activity).get(RoomGameMicViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && activity != null) {
            source = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if(viewModel == null || source == null || owner == null) return;
        final RoomGameMicViewModel targetViewModel = viewModel;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                targetViewModel.getGameModeAvailable().setValue(value);
            }
        };
        source.getCanShareLive().observe(owner, observer);

    }

    public GameMicStateBinder(final ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner owner){
        RoomGameMicViewModel viewModel = findViewModel(RoomGameMicViewModel.class);
        if (viewModel == null && viewModelStoreOwner != null) {
            viewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomGameMicViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && viewModelStoreOwner != null) {
            source = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if(viewModel == null || source == null || owner == null) return;
        final RoomGameMicViewModel targetViewModel = viewModel;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                targetViewModel.getGameModeAvailable().setValue(value);
            }
        };
        source.getCanShareLive().observe(owner, observer);

    }

    /**
     * An override must return an instance of clazz or null. Null sends that lookup to the
     * provider.
     */
    protected <T> T findViewModel(Class<T> clazz){
        // Subclasses may supply an existing view model; none by default
        return null;
    }
}
