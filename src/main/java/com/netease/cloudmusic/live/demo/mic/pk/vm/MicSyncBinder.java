/*
 * Copies RoomDetailViewModel's PartyRoomSync stream into PkEntranceViewModel's own PartyRoomSync
 * holder for an owner's lifetime, the same wiring PartyRoomSyncBinder does for PkStateViewModel.
 * Each constructor looks both view models up through findViewModel and falls back to a
 * ViewModelProvider on the parent. It registers one anonymous observer only if both lookups and
 * the owner are non-null. Nothing is returned or stored, so the binding ends only when the owner
 * is destroyed.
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

public class MicSyncBinder {

    /**
     * Fragment scope: a binder built on another fragment reaches different view model instances.
     */
    public MicSyncBinder(Fragment parent, LifecycleOwner owner) {
        PkEntranceViewModel vm = findViewModel(PkEntranceViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkEntranceViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        if (vm != null && source != null && owner != null) {
            final PkEntranceViewModel pkStateViewModel = vm;
            Observer<PartyRoomSync> observer = new Observer<PartyRoomSync>() {
                @Override
                public void onChanged(PartyRoomSync value) {
                    // Every emission is re-set even if it equals the last one, so the target's
                    // observers run each time; null is passed through.
                    pkStateViewModel.getPartyRoomSync().setValue(value);
                }
            };
            source.getPartyRoomSync().observe(owner, observer);
        }


    }

    /**
     * Activity scope, shared by every fragment of the activity that uses the provider on it.
     */
    public MicSyncBinder(FragmentActivity parent, LifecycleOwner owner) {
        PkEntranceViewModel vm = findViewModel(PkEntranceViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkEntranceViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        if (vm != null && source != null && owner != null) {
            final PkEntranceViewModel pkStateViewModel = vm;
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
     * Chosen when the argument's static type is neither Fragment nor FragmentActivity; it behaves
     * like the other two.
     */
    public MicSyncBinder(ViewModelStoreOwner parent, LifecycleOwner owner) {
        PkEntranceViewModel vm = findViewModel(PkEntranceViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkEntranceViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        if (vm != null && source != null && owner != null) {
            final PkEntranceViewModel pkStateViewModel = vm;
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
     * Returning null makes the provider fallback the normal path; overriding it lets a subclass
     * inject view models.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
