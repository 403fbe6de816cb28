/*
 * Passes the fight-info list held by a PkInfoViewModel on to the list LiveData of a
 * FightInfoViewModel. Each constructor resolves both view models from one scope: fragment,
 * activity or generic ViewModelStoreOwner. It then subscribes to getFightInfoListLiveData with the
 * given lifecycle owner and sets every list it receives on getFightInfoList. Raw List types are
 * used throughout. When either view model or the lifecycle owner is null, no subscription is made.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

import unnamed.FightInfoViewModel;

public class PkListForwarder {
    /**
     * ViewModelProvider reuses or creates the instances stored for this fragment, so the source
     * and target are those of the fragment scope.
     */
    public PkListForwarder(Fragment fragment, LifecycleOwner owner) {
        FightInfoViewModel vm1 = findViewModel(FightInfoViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(FightInfoViewModel.class);
        }
        PkInfoViewModel vm2 = findViewModel(PkInfoViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(PkInfoViewModel.class);
        }
        // Forwarding happens only when both view models and the lifecycle owner are non-null.
        if (!(vm1 == null || vm2 == null || owner == null)) {
            FightInfoViewModel finalVm = vm1;
            // A list already held by the source reaches the target once the owner is at least
            // started; observation ends when the owner is destroyed.
            vm2.getFightInfoListLiveData().observe(owner, new Observer<List>() {
                @Override
                public void onChanged(List repository) {
                    // The list object handed to onChanged goes straight to setValue, an empty list
                    // or null included.
                    finalVm.getFightInfoList().setValue(repository);
                }
            });
        }
    }

    public PkListForwarder(FragmentActivity activity, LifecycleOwner owner) {
        FightInfoViewModel vm1 = findViewModel(FightInfoViewModel.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(FightInfoViewModel.class);
        }
        PkInfoViewModel vm2 = findViewModel(PkInfoViewModel.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(PkInfoViewModel.class);
        }
        if (!(vm1 == null || vm2 == null || owner == null)) {
            FightInfoViewModel finalVm = vm1;
            vm2.getFightInfoListLiveData().observe(owner, new Observer<List>() {
                @Override
                public void onChanged(List repository) {
                    finalVm.getFightInfoList().setValue(repository);
                }
            });
        }
    }

    public PkListForwarder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        FightInfoViewModel vm1 = findViewModel(FightInfoViewModel.class);
        if (vm1 == null && owner != null) {
            vm1 = new ViewModelProvider(owner).get(FightInfoViewModel.class);
        }
        PkInfoViewModel vm2 = findViewModel(PkInfoViewModel.class);
        if (vm2 == null && owner != null) {
            vm2 = new ViewModelProvider(owner).get(PkInfoViewModel.class);
        }
        if (!(vm1 == null || vm2 == null || lifecycleOwner == null)) {
            FightInfoViewModel finalVm = vm1;
            vm2.getFightInfoListLiveData().observe(lifecycleOwner, new Observer<List>() {
                @Override
                public void onChanged(List repository) {
                    finalVm.getFightInfoList().setValue(repository);
                }
            });
        }
    }

    /**
     * Returns null, which makes ViewModelProvider the only source of view models here. Subclass
     * overrides run during this class's constructor.
     */
    protected <T> T findViewModel(Class<T> clz) {
        return null;
    }
}
