/*
 * Forwards each Integer emitted by RoomDetailViewModel.getUserIdListLive into
 * MicViewModel.getMicStatusLive for as long as the lifecycle owner lives. Each constructor first
 * asks findViewModel for both view models and gets any missing one from a ViewModelProvider on the
 * given store owner. It registers the observer only when both view models and the lifecycle owner
 * are non-null, and otherwise does nothing without any error. ViewModelProvider returns the
 * instance already held in the owner's store, so binders built on the same owner share the same
 * view models. The three constructors differ only in the store owner's declared type, so any
 * change must be made to all three.
 */
package com.netease.cloudmusic.live.demo.mic.vm;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * Copies the user's identity in the room (0 owner, 1 admin, 2 ordinary) from RoomDetailViewModel
 * into MicViewModel's mic status LiveData, bound to lifecycleOwner.
 */
public class IntSyncBinder {
    /**
     * Overloads are chosen by the argument's static type, so a Fragment picks this one and both
     * view models come from that fragment's own ViewModelStore. The fragment must be attached,
     * because the library throws when a detached fragment's store is accessed.
     */
    public IntSyncBinder(@Nullable final Fragment fragment, @Nullable LifecycleOwner lifecycleOwner) {
        // findViewModel runs inside the constructor, so an override runs before the overriding
        // class's own field initialisers.
        MicViewModel _vm = findViewModel(MicViewModel.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicViewModel.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        // A missing lifecycle owner also skips binding, even when both view models were found.
        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicViewModel viewModel = _vm;
            // LiveData replays its latest value once the owner is started, so the mic status is
            // filled at once if a value already exists. The observer is removed automatically when
            // the owner is destroyed.
            Observer<Integer> userIdListLiveObserver = new Observer<Integer>() {

                @Override
                public void onChanged(Integer userCount) {
                    // onChanged runs on the main thread, which setValue requires. A null emission
                    // is copied through unchanged.
                    viewModel.getMicStatusLive().setValue(userCount);
                }
            };
            _root.getUserIdListLive().observe(lifecycleOwner, userIdListLiveObserver);
        }
    }

    /**
     * Same steps, scoped to the activity's ViewModelStore, so the view models are shared with
     * every fragment that also uses the activity as owner.
     */
    public IntSyncBinder(@Nullable final FragmentActivity fragment, @Nullable LifecycleOwner lifecycleOwner) {
        MicViewModel _vm = findViewModel(MicViewModel.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicViewModel.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicViewModel viewModel = _vm;
            Observer<Integer> userIdListLiveObserver = new Observer<Integer>() {

                @Override
                public void onChanged(Integer userCount) {
                    viewModel.getMicStatusLive().setValue(userCount);
                }
            };
            _root.getUserIdListLive().observe(lifecycleOwner, userIdListLiveObserver);
        }
    }

    /**
     * Fallback for any other store owner, such as a navigation back-stack entry.
     */
    public IntSyncBinder(@Nullable final ViewModelStoreOwner fragment, @Nullable LifecycleOwner lifecycleOwner) {
        MicViewModel _vm = findViewModel(MicViewModel.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicViewModel.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicViewModel viewModel = _vm;
            Observer<Integer> userIdListLiveObserver = new Observer<Integer>() {

                @Override
                public void onChanged(Integer userCount) {
                    viewModel.getMicStatusLive().setValue(userCount);
                }
            };
            _root.getUserIdListLive().observe(lifecycleOwner, userIdListLiveObserver);
        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider.
    @Nullable
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
