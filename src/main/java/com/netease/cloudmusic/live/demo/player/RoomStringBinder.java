/*
 * Copies the room detail view model's session title (getSessionTitleLive) into the player view
 * model's session title LiveData. Each of three constructors resolves PlayerViewModel and
 * RoomDetailViewModel from one store owner: a Fragment, an activity or a ViewModelStoreOwner. Each
 * registers a lifecycle-bound observer only when both view models and the LifecycleOwner are
 * non-null. Changes travel one way, from room detail to player.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class RoomStringBinder {
	/**
	 * Always null here, so both view models come from ViewModelProvider unless a subclass
	 * overrides it.
	 */
	protected <T>  T lookup(Class<T> clazz){
        return null;
    }

	public RoomStringBinder(Fragment fragment, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null&&fragment!=null) {
            // Uses the fragment's existing instance when there is one, so the player title is
            // shared with other binders on this fragment.
            viewModel = new ViewModelProvider(fragment).get(PlayerViewModel.class);
        }
		RoomDetailViewModel viewModel2 = lookup(RoomDetailViewModel.class);
		if (viewModel2 == null&&fragment!=null) {
			viewModel2 = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
		}
		// A null view model or owner makes the constructor a no-op.
		if (viewModel!=null&&viewModel2!=null&&owner!=null){
			// viewModel is not effectively final, so this copy is what the observer captures.
			PlayerViewModel target  = viewModel;
			Observer<String>  observer = new Observer<String>() {
				@Override
				public void onChanged(String it) {
					// The string, including null or empty, is set as is.
					target.getSessionTitle().setValue(it);
				}
			};
			// Observation stops automatically when the owner is destroyed.
			viewModel2.getSessionTitleLive().observe(owner,observer);
		}
	}

	public RoomStringBinder(FragmentActivity activity, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null&&activity!=null) {
            // Activity scope shares the title across the activity's fragments.
            viewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        }
		RoomDetailViewModel viewModel2 = lookup(RoomDetailViewModel.class);
		if (viewModel2 == null&&activity!=null) {
			viewModel2 = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
		}
		if (viewModel!=null&&viewModel2!=null&&owner!=null){
			PlayerViewModel target  = viewModel;
			Observer<String>  observer = new Observer<String>() {
				@Override
				public void onChanged(String it) {
					target.getSessionTitle().setValue(it);
				}
			};
			viewModel2.getSessionTitleLive().observe(owner,observer);
		}
	}

	public RoomStringBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null&&vmsOwner!=null) {
            // Resolves through whatever store owner the caller passes.
            viewModel = new ViewModelProvider(vmsOwner).get(PlayerViewModel.class);
        }
		RoomDetailViewModel viewModel2 = lookup(RoomDetailViewModel.class);
		if (viewModel2 == null&&vmsOwner!=null) {
			viewModel2 = new ViewModelProvider(vmsOwner).get(RoomDetailViewModel.class);
		}
		if (viewModel!=null&&viewModel2!=null&&owner!=null){
			PlayerViewModel target  = viewModel;
			Observer<String>  observer = new Observer<String>() {
				@Override
				public void onChanged(String it) {
					target.getSessionTitle().setValue(it);
				}
			};
			viewModel2.getSessionTitleLive().observe(owner,observer);
		}
	}
	
}
