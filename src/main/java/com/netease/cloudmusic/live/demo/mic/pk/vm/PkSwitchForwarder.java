/*
 * Mirrors the mini-visibility flag of a RoomDetailViewModel into the PK-invite-open LiveData of a
 * PkEntranceViewModel. Each constructor gets both view models from the same scope: a fragment, an
 * activity or any ViewModelStoreOwner. It observes getMiniVisibleLive with the supplied lifecycle
 * owner and sets each value on getPkInviteOpen. The three constructors are alike except for the
 * scope type. A missing view model or a null lifecycle owner leaves the forwarder unbound.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PkSwitchForwarder {
    /**
     * A Fragment argument selects this overload at compile time rather than the
     * ViewModelStoreOwner one; the behaviour is the same.
     */
    public PkSwitchForwarder(Fragment fragment, LifecycleOwner owner) {
        PkEntranceViewModel vm1 = findViewModel(PkEntranceViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(PkEntranceViewModel.class);
        }
        RoomDetailViewModel vm2 = findViewModel(RoomDetailViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // The observer is attached only when both view models and the lifecycle owner exist.
        if (!(vm1 == null || vm2 == null || owner == null)) {
            PkEntranceViewModel finalVm = vm1;
            // The current flag is delivered once the owner is started, and the observer is dropped
            // automatically when the owner is destroyed.
            vm2.getMiniVisibleLive().observe(owner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean repository) {
                    // The flag is copied as received: false stays false, and null is set as null.
                    finalVm.getPkInviteOpen().setValue(repository);
                }
            });
        }
    }

    public PkSwitchForwarder(FragmentActivity activity, LifecycleOwner owner) {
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
            vm2.getMiniVisibleLive().observe(owner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean repository) {
                    finalVm.getPkInviteOpen().setValue(repository);
                }
            });
        }
    }

    public PkSwitchForwarder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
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
            vm2.getMiniVisibleLive().observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean repository) {
                    finalVm.getPkInviteOpen().setValue(repository);
                }
            });
        }
    }

    /**
     * Returns null, so each constructor asks ViewModelProvider instead. An override runs from the
     * constructor, before the subclass's own fields are set.
     */
    protected <T> T findViewModel(Class<T> clz) {
        return null;
    }
}
