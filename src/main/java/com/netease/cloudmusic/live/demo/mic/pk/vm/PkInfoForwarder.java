/*
 * Forwards the RoomEntryState from a RoomDetailViewModel into the PK event LiveData of a
 * PkInfoViewModel. Each constructor obtains both view models from a fragment, an activity or a
 * generic ViewModelStoreOwner. It observes getRoomInfoDisplayLive with the supplied lifecycle
 * owner and sets each emitted state on getPkEventLiveData. If a view model is unavailable or the
 * lifecycle owner is null, the constructor binds nothing and the object has no effect.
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

public class PkInfoForwarder {
    /**
     * Both view models are taken from the fragment's store, so this forwarder shares instances
     * with other code scoped to the same fragment.
     */
    public PkInfoForwarder(Fragment fragment, LifecycleOwner owner) {
        PkInfoViewModel vm1 = findViewModel(PkInfoViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel vm2 = findViewModel(RoomDetailViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // The binding is skipped when either view model is null or no lifecycle owner was given.
        if (!(vm1 == null || vm2 == null || owner == null)) {
            PkInfoViewModel finalVm = vm1;
            // Observing through the lifecycle owner limits delivery to the started state and
            // removes the observer once the owner is destroyed.
            vm2.getRoomInfoDisplayLive().observe(owner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState repository) {
                    // The received state object, or null, is set on the target without change.
                    finalVm.getPkEventLiveData().setValue(repository);
                }
            });
        }
    }

    public PkInfoForwarder(FragmentActivity activity, LifecycleOwner owner) {
        PkInfoViewModel vm1 = findViewModel(PkInfoViewModel.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel vm2 = findViewModel(RoomDetailViewModel.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (!(vm1 == null || vm2 == null || owner == null)) {
            PkInfoViewModel finalVm = vm1;
            vm2.getRoomInfoDisplayLive().observe(owner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState repository) {
                    finalVm.getPkEventLiveData().setValue(repository);
                }
            });
        }
    }

    /**
     * Used for store owners that are neither a Fragment nor a FragmentActivity; the steps are
     * identical.
     */
    public PkInfoForwarder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        PkInfoViewModel vm1 = findViewModel(PkInfoViewModel.class);
        if (vm1 == null && owner != null) {
            vm1 = new ViewModelProvider(owner).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel vm2 = findViewModel(RoomDetailViewModel.class);
        if (vm2 == null && owner != null) {
            vm2 = new ViewModelProvider(owner).get(RoomDetailViewModel.class);
        }
        if (!(vm1 == null || vm2 == null || lifecycleOwner == null)) {
            PkInfoViewModel finalVm = vm1;
            vm2.getRoomInfoDisplayLive().observe(lifecycleOwner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState repository) {
                    finalVm.getPkEventLiveData().setValue(repository);
                }
            });
        }
    }

    /**
     * Returns null, so ViewModelProvider always supplies the instances. An override is called
     * during construction, before the subclass's fields are assigned.
     */
    protected <T> T findViewModel(Class<T> clz) {
        return null;
    }
}
