/*
 * Keeps a PkEntranceViewModel's room-number LiveData in step with the live room number held by a
 * RoomDetailViewModel. Each constructor gets both view models from one scope: a fragment, an
 * activity or any ViewModelStoreOwner. It then observes the source with the given lifecycle owner
 * and copies every emitted value into the target. If either view model is missing or the lifecycle
 * owner is null, nothing is bound.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PkCountForwarder {
    /**
     * Both view models come from the fragment's ViewModelStore, so they are the same instances
     * that other code scoped to this fragment gets.
     */
    public PkCountForwarder(Fragment fragment, LifecycleOwner owner) {
        PkEntranceViewModel vm1 = findViewModel(PkEntranceViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(PkEntranceViewModel.class);
        }
        RoomDetailViewModel vm2 = findViewModel(RoomDetailViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // Binding needs both view models and a lifecycle owner; LiveData removes the observer by
        // itself when that owner is destroyed.
        if (!(vm1 == null || vm2 == null || owner == null)) {
            PkEntranceViewModel finalVm = vm1;
            // If the source already holds a value, it is delivered once the owner is at least
            // started, so the target begins in sync.
            vm2.getLiveRoomNo().observe(owner, new Observer<Long>() {
                @Override
                public void onChanged(Long repository) {
                    // Values, including null, pass through unchanged: an emitted 42L becomes 42L
                    // in getRoomNoLiveData.
                    finalVm.getRoomNoLiveData().setValue(repository);
                }
            });
        }
    }

    public PkCountForwarder(FragmentActivity activity, LifecycleOwner owner) {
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
            vm2.getLiveRoomNo().observe(owner, new Observer<Long>() {
                @Override
                public void onChanged(Long repository) {
                    finalVm.getRoomNoLiveData().setValue(repository);
                }
            });
        }
    }

    public PkCountForwarder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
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
            vm2.getLiveRoomNo().observe(lifecycleOwner, new Observer<Long>() {
                @Override
                public void onChanged(Long repository) {
                    finalVm.getRoomNoLiveData().setValue(repository);
                }
            });
        }
    }

    /**
     * Returns null, so every constructor falls back to ViewModelProvider. Because the constructors
     * call it, an override in a subclass runs before that subclass's own fields are set.
     */
    protected <T> T findViewModel(Class<T> clz) {
        return null;
    }
}
