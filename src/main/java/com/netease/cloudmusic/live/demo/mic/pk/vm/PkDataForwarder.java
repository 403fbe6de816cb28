/*
 * Mirrors the RoomEntryState published by a RoomDetailViewModel into the connection-state LiveData
 * of a PkEntranceViewModel. Each constructor looks up both view models in one scope: a fragment,
 * an activity or a general ViewModelStoreOwner. It subscribes with the supplied lifecycle owner
 * and sets each new state on the target. The three overloads differ only in the scope type. When a
 * view model cannot be obtained or the lifecycle owner is null, the constructor returns without
 * subscribing.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class PkDataForwarder {
    /**
     * Java picks this overload for a Fragment argument, since it is more specific than the
     * ViewModelStoreOwner one; both do the same work.
     */
    public PkDataForwarder(Fragment fragment, LifecycleOwner owner) {
        PkEntranceViewModel vm1 = findViewModel(PkEntranceViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(PkEntranceViewModel.class);
        }
        RoomDetailViewModel vm2 = findViewModel(RoomDetailViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // Nothing is observed unless both view models and the lifecycle owner are present.
        if (!(vm1 == null || vm2 == null || owner == null)) {
            PkEntranceViewModel finalVm = vm1;
            // The subscription is tied to the owner's lifecycle, so updates arrive only while it
            // is at least started and stop when it is destroyed.
            vm2.getRoomInfoDisplayLive().observe(owner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState repository) {
                    // The state object from getRoomInfoDisplayLive is handed to getConnectionState
                    // as is, null included.
                    finalVm.getConnectionState().setValue(repository);
                }
            });
        }
    }

    public PkDataForwarder(FragmentActivity activity, LifecycleOwner owner) {
        PkEntranceViewModel vm1 = findViewModel(PkEntranceViewModel.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(PkEntranceViewModel.class);
        }
        RoomDetailViewModel vm2 = findViewModel(RoomDetailViewModel.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (!(vm1 == null || vm2 == null || owner == null)) {
            PkEntranceViewModel finalVm = vm1;
            vm2.getRoomInfoDisplayLive().observe(owner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState repository) {
                    finalVm.getConnectionState().setValue(repository);
                }
            });
        }
    }

    public PkDataForwarder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        PkEntranceViewModel vm1 = findViewModel(PkEntranceViewModel.class);
        if (vm1 == null && owner != null) {
            vm1 = new ViewModelProvider(owner).get(PkEntranceViewModel.class);
        }
        RoomDetailViewModel vm2 = findViewModel(RoomDetailViewModel.class);
        if (vm2 == null && owner != null) {
            vm2 = new ViewModelProvider(owner).get(RoomDetailViewModel.class);
        }
        if (!(vm1 == null || vm2 == null || lifecycleOwner == null)) {
            PkEntranceViewModel finalVm = vm1;
            vm2.getRoomInfoDisplayLive().observe(lifecycleOwner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState repository) {
                    finalVm.getConnectionState().setValue(repository);
                }
            });
        }
    }

    /**
     * Returns null, so the constructors always resolve view models through ViewModelProvider. A
     * subclass override is reached from the constructor before the subclass's fields are
     * initialized.
     */
    protected <T> T findViewModel(Class<T> clz) {
        return null;
    }
}
