/*
 * Mirrors the mic view model's own-seat state (getSelfSeatLive) into the player view model's mic
 * meta state. Three constructors differ only in the store owner used to resolve the two view
 * models: a Fragment, an activity or any ViewModelStoreOwner. Each observes the seat LiveData with
 * the given LifecycleOwner once both view models and the owner are non-null. Updates flow only
 * from the seat state to the player, never back.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;
import com.netease.cloudmusic.live.ground.app.ground.vm.GroundViewModel;

import unnamed.UserSeatState;

public class MicSignalBinder {
	/**
	 * Returns null for every class here, so the ViewModelProvider lookups below supply both
	 * instances unless a subclass overrides this.
	 */
	protected <T>  T lookup(Class<T> clazz){
        return null;
    }

	public MicSignalBinder(Fragment fragment, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null&&fragment!=null) {
            // Fragment-scoped: repeated calls on the same fragment yield the same PlayerViewModel.
            viewModel = new ViewModelProvider(fragment).get(PlayerViewModel.class);
        }
GroundViewModel viewModel2 = lookup(MicViewModel.class);
		if (viewModel2 == null&&fragment!=null) {
			viewModel2 = new ViewModelProvider(fragment).get(MicViewModel.class);
		}
		// Missing view models or a null owner leave the binder inert rather than throwing.
		if (viewModel!=null&&viewModel2!=null&&owner!=null){
			// Effectively final copy, needed because viewModel may be reassigned before the
			// anonymous observer captures it.
			PlayerViewModel target  = viewModel;
			Observer<UserSeatState>  observer = new Observer<UserSeatState>() {
				@Override
				public void onChanged(UserSeatState it) {
					// Values, including null, are forwarded unchanged.
					target.getMicMetaState().setValue(it);
				}
			};
			// Lifecycle-bound observation: delivery stops while the owner is below STARTED, and
			// the observer is removed when it is destroyed.
			viewModel2.getSelfSeatLive().observe(owner,observer);
		}
	}

	public MicSignalBinder(FragmentActivity activity, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null&&activity!=null) {
            // Activity-scoped lookup, shared by every fragment of that activity.
            viewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        }
GroundViewModel viewModel2 = lookup(MicViewModel.class);
		if (viewModel2 == null&&activity!=null) {
			viewModel2 = new ViewModelProvider(activity).get(MicViewModel.class);
		}
		if (viewModel!=null&&viewModel2!=null&&owner!=null){
			PlayerViewModel target  = viewModel;
			Observer<UserSeatState>  observer = new Observer<UserSeatState>() {
				@Override
				public void onChanged(UserSeatState it) {
					target.getMicMetaState().setValue(it);
				}
			};
			viewModel2.getSelfSeatLive().observe(owner,observer);
		}
	}

	public MicSignalBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null&&vmsOwner!=null) {
            // Same resolution through a generic ViewModelStoreOwner.
            viewModel = new ViewModelProvider(vmsOwner).get(PlayerViewModel.class);
        }
GroundViewModel viewModel2 = lookup(MicViewModel.class);
		if (viewModel2 == null&&vmsOwner!=null) {
			viewModel2 = new ViewModelProvider(vmsOwner).get(MicViewModel.class);
		}
		if (viewModel!=null&&viewModel2!=null&&owner!=null){
			PlayerViewModel target  = viewModel;
			Observer<UserSeatState>  observer = new Observer<UserSeatState>() {
				@Override
				public void onChanged(UserSeatState it) {
					target.getMicMetaState().setValue(it);
				}
			};
			viewModel2.getSelfSeatLive().observe(owner,observer);
		}
	}
	
}
