/*
 * Forwards each PartyRoomSync value from RoomDetailViewModel into PkStateViewModel while an owner
 * is alive. It mirrors MicSyncBinder, which feeds PkEntranceViewModel instead. The constructor
 * resolves the target first, then the source, each through findViewModel and then a
 * ViewModelProvider on the parent. The observer is registered on the source only when both resolve
 * and the owner is non-null.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.PartyRoomSync;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PartyRoomSyncBinder {

    /**
     * If parent is null and findViewModel yields nothing, both stay null and the binder silently
     * does nothing.
     */
    public PartyRoomSyncBinder(Fragment parent, LifecycleOwner owner) {
        PkStateViewModel vm = findViewModel(PkStateViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkStateViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        // An owner is required because the observer is lifecycle-bound: it is paused while the
        // owner is below STARTED and removed when the owner is destroyed.
        if (vm != null && source != null && owner != null) {
            final PkStateViewModel pkStateViewModel = vm;
            Observer<PartyRoomSync> observer = new Observer<PartyRoomSync>() {
                @Override
                public void onChanged(PartyRoomSync value) {
                    // Runs on the main thread, so setValue notifies the target's observers
                    // synchronously, within this callback.
                    pkStateViewModel.getPartyRoomSync().setValue(value);
                }
            };
            source.getPartyRoomSync().observe(owner, observer);
        }


    }

    /**
     * Activity scope: all fragments of this activity that use it reach the same PkStateViewModel.
     */
    public PartyRoomSyncBinder(FragmentActivity parent, LifecycleOwner owner) {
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
            Observer<PartyRoomSync> observer = new Observer<PartyRoomSync>() {
                @Override
                public void onChanged(PartyRoomSync value) {
                    pkStateViewModel.getPartyRoomSync().setValue(value);
                }
            };
            source.getPartyRoomSync().observe(owner, observer);
        }


    }

    /**
     * Covers arguments typed as some other ViewModelStoreOwner; arguments typed Fragment or
     * FragmentActivity compile against the more specific overloads.
     */
    public PartyRoomSyncBinder(ViewModelStoreOwner parent, LifecycleOwner owner) {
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
            Observer<PartyRoomSync> observer = new Observer<PartyRoomSync>() {
                @Override
                public void onChanged(PartyRoomSync value) {
                    pkStateViewModel.getPartyRoomSync().setValue(value);
                }
            };
            source.getPartyRoomSync().observe(owner, observer);
        }


    }

    /**
     * Hook for subclasses; this version returns null, so here resolution falls through to the
     * provider.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
