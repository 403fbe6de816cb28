/*
 * Copies RoomDetailViewModel's getRoomReady Boolean into PkStateViewModel's getPkDialogShowing for
 * as long as an owner lives. Each constructor resolves both view models via findViewModel, or else
 * a ViewModelProvider on the parent. It then attaches one observer to the source if both view
 * models and the owner are present. No handle is kept, and the observer goes away only with the
 * owner.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PkFlagBinder {

    /**
     * Fragment scope: a different fragment would resolve different view model instances and see
     * none of this binding.
     */
    public PkFlagBinder(Fragment parent, LifecycleOwner owner) {
        PkStateViewModel vm = findViewModel(PkStateViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkStateViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        // Nothing is bound when either view model or the owner is missing, and the caller is not
        // told.
        if (vm != null && source != null && owner != null) {
            final PkStateViewModel pkStateViewModel = vm;
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    // Each emission overwrites the target, so any other writer of
                    // getPkDialogShowing is overwritten on the next getRoomReady change.
                    pkStateViewModel.getPkDialogShowing().setValue(value);
                }
            };
            source.getRoomReady().observe(owner, observer);
        }


    }

    /**
     * Activity scope, so fragments of the same activity share the resolved instances.
     */
    public PkFlagBinder(FragmentActivity parent, LifecycleOwner owner) {
        PkStateViewModel vm = findViewModel(PkStateViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkStateViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        if (vm != null && source != null && owner != null) {
            final PkStateViewModel pkStateViewModel = vm;
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    pkStateViewModel.getPkDialogShowing().setValue(value);
                }
            };
            source.getRoomReady().observe(owner, observer);
        }


    }

    /**
     * Selected when the argument's static type is neither Fragment nor FragmentActivity.
     */
    public PkFlagBinder(ViewModelStoreOwner parent, LifecycleOwner owner) {
        PkStateViewModel vm = findViewModel(PkStateViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkStateViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        if (vm != null && source != null && owner != null) {
            final PkStateViewModel pkStateViewModel = vm;
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    pkStateViewModel.getPkDialogShowing().setValue(value);
                }
            };
            source.getRoomReady().observe(owner, observer);
        }


    }

    /**
     * Null here, so the provider fallback decides unless a subclass overrides this.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
