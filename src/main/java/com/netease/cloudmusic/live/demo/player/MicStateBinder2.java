/*
 * Forwards the mic view model's occupied flag (getOccupiedLive) into the player view model's role
 * state. Each constructor resolves the PlayerViewModel and MicViewModel from its own kind of store
 * owner: a Fragment, an activity or a generic ViewModelStoreOwner. It then registers one observer
 * with the LifecycleOwner, but only when both view models and the owner are non-null. Because the
 * observer is lifecycle-bound, it receives the latest occupied value each time the owner becomes
 * active and is dropped on destruction.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;

public class MicStateBinder2 {

    /**
     * Returns null for any class, so both view models always come from ViewModelProvider unless a
     * subclass supplies them here.
     */
    protected <T> T lookup(Class<T> clazz) {
        return null;
    }

    public MicStateBinder2(Fragment fragment, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null && fragment != null) {
            // Gets the fragment's existing PlayerViewModel or creates one in its store, so other
            // binders on this fragment see the same instance.
            viewModel = new ViewModelProvider(fragment).get(PlayerViewModel.class);
        }
        MicViewModel micViewModel = lookup(MicViewModel.class);
        if (micViewModel == null && fragment != null) {
            micViewModel = new ViewModelProvider(fragment).get(MicViewModel.class);
        }
        // The guard turns missing inputs into a no-op instead of a NullPointerException.
        if (viewModel != null && micViewModel != null && owner != null) {
            // The anonymous class can only capture an effectively final local, and viewModel is
            // assigned twice.
            PlayerViewModel finalViewModel = viewModel;
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    // The value is boxed, so a null occupied value reaches setValue as null
                    // without unboxing.
                    finalViewModel.getRoleState().setValue(value);
                }
            };
            // The first callback arrives with the current occupied value once the owner is at
            // least STARTED.
            micViewModel.getOccupiedLive().observe(owner, observer);
        }
    }

    public MicStateBinder2(FragmentActivity activity, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null && activity != null) {
            // Activity scope shares both view models across the activity's fragments.
            viewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        }
        MicViewModel micViewModel = lookup(MicViewModel.class);
        if (micViewModel == null && activity != null) {
            micViewModel = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        if (viewModel != null && micViewModel != null && owner != null) {
            PlayerViewModel finalViewModel = viewModel;
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    finalViewModel.getRoleState().setValue(value);
                }
            };
            micViewModel.getOccupiedLive().observe(owner, observer);
        }
    }

    public MicStateBinder2(ViewModelStoreOwner vmsOwner, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null && vmsOwner != null) {
            // Scope is decided by whichever store owner the caller passes in.
            viewModel = new ViewModelProvider(vmsOwner).get(PlayerViewModel.class);
        }
        MicViewModel micViewModel = lookup(MicViewModel.class);
        if (micViewModel == null && vmsOwner != null) {
            micViewModel = new ViewModelProvider(vmsOwner).get(MicViewModel.class);
        }
        if (viewModel != null && micViewModel != null && owner != null) {
            PlayerViewModel finalViewModel = viewModel;
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    finalViewModel.getRoleState().setValue(value);
                }
            };
            micViewModel.getOccupiedLive().observe(owner, observer);
        }
    }

}
