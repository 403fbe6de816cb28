/*
 * Resolves PkStateViewModel and RoomDetailViewModel, first via findViewModel and then via a
 * ViewModelProvider on the parent. When both exist and an owner is given, it registers an observer
 * that copies each room-number emission into PkStateViewModel. The three constructors differ only
 * in the parent's type. The observer is not kept, so it stays until the owner is destroyed, and a
 * second binder on the same owner adds a second one.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * Mirrors the Long from getLiveRoomNo into PkStateViewModel's getTargetRoomNo for the owner's
 * lifetime.
 */
public class CountdownBinder {

    /**
     * With a Fragment parent both view models are fragment-scoped, so other code sees the same
     * instances only through that fragment.
     */
    public CountdownBinder(Fragment parent, LifecycleOwner owner) {
        PkStateViewModel vm = findViewModel(PkStateViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkStateViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        // Any null here leaves nothing bound, with no error.
        if (vm != null && source != null && owner != null) {
            final PkStateViewModel pkStateViewModel = vm;
            Observer<Long> observer = new Observer<Long>() {
                @Override
                public void onChanged(Long value) {
                    // Null passes through unchanged; if the source already holds a value, it is
                    // pushed once the owner becomes active.
                    pkStateViewModel.getTargetRoomNo().setValue(value);
                }
            };
            source.getLiveRoomNo().observe(owner, observer);
        }


    }

    public CountdownBinder(FragmentActivity parent, LifecycleOwner owner) {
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
            Observer<Long> observer = new Observer<Long>() {
                @Override
                public void onChanged(Long value) {
                    pkStateViewModel.getTargetRoomNo().setValue(value);
                }
            };
            source.getLiveRoomNo().observe(owner, observer);
        }


    }

    /**
     * Fragment and FragmentActivity arguments bind to the more specific overloads at compile time;
     * this one takes arguments typed as any other store owner.
     */
    public CountdownBinder(ViewModelStoreOwner parent, LifecycleOwner owner) {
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
            Observer<Long> observer = new Observer<Long>() {
                @Override
                public void onChanged(Long value) {
                    pkStateViewModel.getTargetRoomNo().setValue(value);
                }
            };
            source.getLiveRoomNo().observe(owner, observer);
        }


    }

    /**
     * Tried before the provider; this base version returns null, so the provider decides unless a
     * subclass overrides it.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
