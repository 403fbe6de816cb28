/*
 * Copies the mic view model's user set (getMicUserNoLive) into the player view model's server mic
 * set. The three constructors take the same steps for a Fragment, an activity or any
 * ViewModelStoreOwner. Each resolves both view models, then, if both and the lifecycle owner are
 * non-null, observes the source with that owner and forwards each emitted HashSet by setValue. The
 * binder keeps no fields, so the link lasts exactly as long as the LiveData registration.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;

import java.util.HashSet;

public class MicSetBinder {
	/**
	 * Hook for supplying view models. This implementation returns null for every class, so the
	 * constructors fall back to ViewModelProvider unless a subclass overrides it.
	 */
	protected <T>  T lookup(Class<T> clazz){
        return null;
    }

	public MicSetBinder(Fragment fragment, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null&&fragment!=null) {
            // ViewModelProvider returns the instance already held by the fragment's store or
            // creates one, so binders built on the same fragment share one PlayerViewModel.
            viewModel = new ViewModelProvider(fragment).get(PlayerViewModel.class);
        }
		MicViewModel viewModel2 = lookup(MicViewModel.class);
		if (viewModel2 == null&&fragment!=null) {
			viewModel2 = new ViewModelProvider(fragment).get(MicViewModel.class);
		}
		// If any of the three is null, nothing is observed and the constructor finishes without
		// error.
		if (viewModel!=null&&viewModel2!=null&&owner!=null){
			// viewModel is reassigned above, so it is not effectively final; this copy lets the
			// anonymous observer capture it.
			PlayerViewModel target  = viewModel;
			Observer<HashSet>  observer = new Observer<HashSet>() {
				@Override
				public void onChanged(HashSet it) {
					// Passes the same set reference on, not a copy, so both LiveData hold one
					// object.
					target.getServerMicSet().setValue(it);
				}
			};
			viewModel2.getMicUserNoLive().observe(owner,observer);
		}
	}

	public MicSetBinder(FragmentActivity activity, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null&&activity!=null) {
            // Activity scope lets fragments of the same activity share these instances.
            viewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        }
		MicViewModel viewModel2 = lookup(MicViewModel.class);
		if (viewModel2 == null&&activity!=null) {
			viewModel2 = new ViewModelProvider(activity).get(MicViewModel.class);
		}
		if (viewModel!=null&&viewModel2!=null&&owner!=null){
			PlayerViewModel target  = viewModel;
			Observer<HashSet>  observer = new Observer<HashSet>() {
				@Override
				public void onChanged(HashSet it) {
					target.getServerMicSet().setValue(it);
				}
			};
			viewModel2.getMicUserNoLive().observe(owner,observer);
		}
	}

	public MicSetBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null&&vmsOwner!=null) {
            // Works with any store owner, for example a navigation back-stack entry.
            viewModel = new ViewModelProvider(vmsOwner).get(PlayerViewModel.class);
        }
		MicViewModel viewModel2 = lookup(MicViewModel.class);
		if (viewModel2 == null&&vmsOwner!=null) {
			viewModel2 = new ViewModelProvider(vmsOwner).get(MicViewModel.class);
		}
		if (viewModel!=null&&viewModel2!=null&&owner!=null){
			PlayerViewModel target  = viewModel;
			Observer<HashSet>  observer = new Observer<HashSet>() {
				@Override
				public void onChanged(HashSet it) {
					target.getServerMicSet().setValue(it);
				}
			};
			viewModel2.getMicUserNoLive().observe(owner,observer);
		}
	}
	
}
