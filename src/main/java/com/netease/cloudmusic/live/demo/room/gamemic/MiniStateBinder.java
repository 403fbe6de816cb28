/*
 * Copies the mini visibility flag into the blocked flag with setValue, observing with owner. When
 * mini visibility becomes true, blocked is set true, and false sets it false. Every constructor
 * tries findViewModel and then a ViewModelProvider for its own scope: a fragment, an activity or a
 * store owner. The binder holds no state. If either model is missing or owner is null, the
 * constructor returns without observing.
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
 * Mirrors the mini visibility of RoomDetailViewModel into the blocked flag of RoomGameMicViewModel for
 * as long as owner's lifecycle allows.
 */
public class MiniStateBinder {

    /**
     * The fragment's store is used, so the models live as long as that fragment's store does.
     */
    public MiniStateBinder(final Fragment fragment, LifecycleOwner owner){
        RoomGameMicViewModel viewModel = findViewModel(RoomGameMicViewModel.class);
        // With the default findViewModel this branch always runs when fragment is non-null.
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(RoomGameMicViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // A null fragment with no override leaves both models null and stops here.
        if(viewModel == null || source == null || owner == null) return;
        final RoomGameMicViewModel targetViewModel = viewModel;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Called on the main thread by LiveData, which satisfies setValue; a null Boolean
                // passes through unchanged.
                targetViewModel.getBlocked().setValue(value);
            }
        };
        // Updates made while owner is stopped are coalesced, and only the latest reaches blocked
        // on resume.
        source.getMiniVisibleLive().observe(owner, observer);

    }

    /**
     * The activity's store is shared by its fragments, so they see the same blocked flag.
     */
    public MiniStateBinder(final FragmentActivity activity, LifecycleOwner owner){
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
                targetViewModel.getBlocked().setValue(value);
            }
        };
        source.getMiniVisibleLive().observe(owner, observer);

    }

    /**
     * Works with any store owner; the scope is that owner's store.
     */
    public MiniStateBinder(final ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner owner){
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
                targetViewModel.getBlocked().setValue(value);
            }
        };
        source.getMiniVisibleLive().observe(owner, observer);

    }

    /**
     * An override must return an instance of clazz or null, for either class it is asked about.
     */
    protected <T> T findViewModel(Class<T> clazz){
        // Subclasses may supply an existing view model; none by default
        return null;
    }
}
