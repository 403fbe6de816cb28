/*
 * Copies the session title string from a RoomDetailViewModel into the session-title LiveData of a
 * PkEntranceViewModel. Each constructor resolves both view models from one scope: fragment,
 * activity or general ViewModelStoreOwner. It observes getSessionTitleLive with the given
 * lifecycle owner and writes every emitted string to getSessionTitle. If either view model cannot
 * be resolved or the lifecycle owner is null, no observer is registered.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PkTextForwarder {
    /**
     * The fragment's ViewModelStore supplies both view models, so the instances are those shared
     * by everything scoped to that fragment.
     */
    public PkTextForwarder(Fragment fragment, LifecycleOwner owner) {
        PkEntranceViewModel vm1 = findViewModel(PkEntranceViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(PkEntranceViewModel.class);
        }
        RoomDetailViewModel vm2 = findViewModel(RoomDetailViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // Forwarding requires both view models and a lifecycle owner; otherwise the constructor
        // simply returns.
        if (!(vm1 == null || vm2 == null || owner == null)) {
            PkEntranceViewModel finalVm = vm1;
            // A title already present in the source reaches the target once the owner is at least
            // started; the observer is removed when the owner is destroyed.
            vm2.getSessionTitleLive().observe(owner, new Observer<String>() {
                @Override
                public void onChanged(String repository) {
                    // The string is passed through unchanged, so an empty or null title is set on
                    // the target as it is.
                    finalVm.getSessionTitle().setValue(repository);
                }
            });
        }
    }

    public PkTextForwarder(FragmentActivity activity, LifecycleOwner owner) {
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
            vm2.getSessionTitleLive().observe(owner, new Observer<String>() {
                @Override
                public void onChanged(String repository) {
                    finalVm.getSessionTitle().setValue(repository);
                }
            });
        }
    }

    public PkTextForwarder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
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
            vm2.getSessionTitleLive().observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String repository) {
                    finalVm.getSessionTitle().setValue(repository);
                }
            });
        }
    }

    /**
     * Returns null, making ViewModelProvider the lookup in every constructor. An override is
     * invoked during construction, before the subclass's fields are initialized.
     */
    protected <T> T findViewModel(Class<T> clz) {
        return null;
    }
}
