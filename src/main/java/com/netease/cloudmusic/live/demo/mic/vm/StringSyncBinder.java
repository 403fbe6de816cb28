/*
 * Copies each String emitted by RoomDetailViewModel.getSessionTitleLive into
 * MicPositionCpVm.getTitle, bound to the lifecycle owner. Each constructor looks up both view
 * models via findViewModel, and takes any missing one from a ViewModelProvider on the store owner.
 * It attaches the observer only when both view models and the lifecycle owner are non-null, and
 * otherwise does nothing without any error. The provider returns whatever instance the owner's
 * store already holds, so the title lands in the same MicPositionCpVm other code gets from that
 * owner. The three overloads carry the same body and must be edited together.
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

public class StringSyncBinder {

    /**
     * Used when the argument is statically a Fragment. The fragment must be attached, or the
     * library throws on reading its ViewModelStore.
     */
    public StringSyncBinder(@Nullable final Fragment fragment, @Nullable LifecycleOwner lifecycleOwner) {
        // findViewModel is called from this constructor, so a subclass override runs before the
        // subclass's fields are assigned.
        MicPositionCpVm _vm = findViewModel(MicPositionCpVm.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicPositionCpVm.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        // A null lifecycle owner prevents binding on its own.
        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicPositionCpVm viewModel = _vm;
            // The current title is replayed once the owner is started, and the observer is
            // detached when the owner is destroyed.
            Observer<String> sessionTitleLiveObserver = new Observer<String>() {

                @Override
                public void onChanged(String title) {
                    // Delivery is on the main thread, which setValue requires. A null title is
                    // forwarded unchanged.
                    viewModel.getTitle().setValue(title);
                }
            };
            _root.getSessionTitleLive().observe(lifecycleOwner, sessionTitleLiveObserver);
        }
    }

    /**
     * Activity scope, shared with fragments that also use the activity as their owner.
     */
    public StringSyncBinder(@Nullable final FragmentActivity fragment, @Nullable LifecycleOwner lifecycleOwner) {
        MicPositionCpVm _vm = findViewModel(MicPositionCpVm.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicPositionCpVm.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicPositionCpVm viewModel = _vm;
            Observer<String> sessionTitleLiveObserver = new Observer<String>() {

                @Override
                public void onChanged(String title) {
                    viewModel.getTitle().setValue(title);
                }
            };
            _root.getSessionTitleLive().observe(lifecycleOwner, sessionTitleLiveObserver);
        }
    }

    /**
     * Handles any other ViewModelStoreOwner.
     */
    public StringSyncBinder(@Nullable final ViewModelStoreOwner fragment, @Nullable LifecycleOwner lifecycleOwner) {
        MicPositionCpVm _vm = findViewModel(MicPositionCpVm.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicPositionCpVm.class);
        }

        RoomDetailViewModel _root = findViewModel(RoomDetailViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicPositionCpVm viewModel = _vm;
            Observer<String> sessionTitleLiveObserver = new Observer<String>() {

                @Override
                public void onChanged(String title) {
                    viewModel.getTitle().setValue(title);
                }
            };
            _root.getSessionTitleLive().observe(lifecycleOwner, sessionTitleLiveObserver);
        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider.
    @Nullable
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
