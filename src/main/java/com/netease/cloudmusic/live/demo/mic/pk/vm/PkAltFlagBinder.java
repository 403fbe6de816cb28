/*
 * Mirrors RoomDetailViewModel's getMiniVisibleLive Boolean into PkStateViewModel's getPkVisible
 * for an owner's lifetime. Both view models come from findViewModel or, failing that, a
 * ViewModelProvider on the parent. The copying observer is attached to the source only when both
 * exist and an owner is given. The three constructors differ only in the parent's type, which
 * decides the scope of the view models.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PkAltFlagBinder {

    /**
     * With a Fragment parent the flag lands in the fragment-scoped PkStateViewModel, not in one
     * held by the activity.
     */
    public PkAltFlagBinder(Fragment parent, LifecycleOwner owner) {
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
            // Boolean, not boolean: a null from the source is set on the target as null, so
            // getPkVisible can hold null.
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    pkStateViewModel.getPkVisible().setValue(value);
                }
            };
            // If the source already holds a value, the observer receives it as soon as the owner
            // is active, so the target is seeded without waiting for a change.
            source.getMiniVisibleLive().observe(owner, observer);
        }


    }

    public PkAltFlagBinder(FragmentActivity parent, LifecycleOwner owner) {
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
                    pkStateViewModel.getPkVisible().setValue(value);
                }
            };
            source.getMiniVisibleLive().observe(owner, observer);
        }


    }

    /**
     * Picked when the argument is typed as a plain ViewModelStoreOwner or another implementation.
     */
    public PkAltFlagBinder(ViewModelStoreOwner parent, LifecycleOwner owner) {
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
                    pkStateViewModel.getPkVisible().setValue(value);
                }
            };
            source.getMiniVisibleLive().observe(owner, observer);
        }


    }

    /**
     * Returns null here, so unless overridden the provider supplies both view models.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
