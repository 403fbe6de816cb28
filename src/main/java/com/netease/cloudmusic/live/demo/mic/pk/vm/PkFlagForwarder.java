/*
 * Copies the room-ready flag of a RoomDetailViewModel into the PK-enabled LiveData of a
 * PkEntranceViewModel. Each constructor resolves both view models from a single scope: fragment,
 * activity or plain ViewModelStoreOwner. It then observes getRoomReady with the given lifecycle
 * owner and writes every value to getPkEnabled. If either view model or the lifecycle owner is
 * missing, no observer is registered.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PkFlagForwarder {
    /**
     * ViewModelProvider returns the instance already stored for this fragment, or creates one, so
     * both view models are shared within that scope.
     */
    public PkFlagForwarder(Fragment fragment, LifecycleOwner owner) {
        PkEntranceViewModel vm1 = findViewModel(PkEntranceViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(PkEntranceViewModel.class);
        }
        RoomDetailViewModel vm2 = findViewModel(RoomDetailViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // All three of the two view models and the lifecycle owner must be non-null before the
        // flag is forwarded.
        if (!(vm1 == null || vm2 == null || owner == null)) {
            PkEntranceViewModel finalVm = vm1;
            // An existing value on getRoomReady is delivered when the owner reaches the started
            // state, so getPkEnabled is set without waiting for a change.
            vm2.getRoomReady().observe(owner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean repository) {
                    // The Boolean is forwarded untouched: true stays true, and null is set as
                    // null.
                    finalVm.getPkEnabled().setValue(repository);
                }
            });
        }
    }

    public PkFlagForwarder(FragmentActivity activity, LifecycleOwner owner) {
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
            vm2.getRoomReady().observe(owner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean repository) {
                    finalVm.getPkEnabled().setValue(repository);
                }
            });
        }
    }

    public PkFlagForwarder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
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
            vm2.getRoomReady().observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean repository) {
                    finalVm.getPkEnabled().setValue(repository);
                }
            });
        }
    }

    /**
     * Returns null, which sends each lookup to ViewModelProvider. Subclass overrides run from
     * inside this class's constructors.
     */
    protected <T> T findViewModel(Class<T> clz) {
        return null;
    }
}
