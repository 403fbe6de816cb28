/*
 * Mirrors the room detail view model's relation data into the player view model's relation state.
 * Each constructor resolves PlayerViewModel and RoomDetailViewModel from one store owner: a
 * Fragment, an activity or any ViewModelStoreOwner. When both are found and the LifecycleOwner is
 * non-null, it observes getRelationData and copies each RoomRelation into getRelationState.
 * Nothing is stored on the binder, so the copy runs only while the LiveData registration lives.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RoomRelation;

public class RoomRelationBinder {
	/**
	 * Returns null for every class in this implementation, so the ViewModelProvider fallbacks
	 * below always run unless a subclass overrides it.
	 */
	protected <T>  T lookup(Class<T> clazz){
        return null;
    }

	public RoomRelationBinder(Fragment fragment, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null&&fragment!=null) {
            // The fragment's store returns the same instance to every binder that asks with this
            // fragment.
            viewModel = new ViewModelProvider(fragment).get(PlayerViewModel.class);
        }
		RoomDetailViewModel viewModel2 = lookup(RoomDetailViewModel.class);
		if (viewModel2 == null&&fragment!=null) {
			viewModel2 = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
		}
		// Any null input leaves the binder without a subscription and raises no error.
		if (viewModel!=null&&viewModel2!=null&&owner!=null){
			// Effectively final copy required for capture by the anonymous observer.
			PlayerViewModel target  = viewModel;
			Observer<RoomRelation>  observer = new Observer<RoomRelation>() {
				@Override
				public void onChanged(RoomRelation it) {
					// The RoomRelation reference is handed over unchanged, null included.
					target.getRelationState().setValue(it);
				}
			};
			// The relation value is applied when the owner becomes active and again on each change
			// while it stays active.
			viewModel2.getRelationData().observe(owner,observer);
		}
	}

	public RoomRelationBinder(FragmentActivity activity, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null&&activity!=null) {
            // Activity-wide scope lets the activity's fragments share these view models.
            viewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        }
		RoomDetailViewModel viewModel2 = lookup(RoomDetailViewModel.class);
		if (viewModel2 == null&&activity!=null) {
			viewModel2 = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
		}
		if (viewModel!=null&&viewModel2!=null&&owner!=null){
			PlayerViewModel target  = viewModel;
			Observer<RoomRelation>  observer = new Observer<RoomRelation>() {
				@Override
				public void onChanged(RoomRelation it) {
					target.getRelationState().setValue(it);
				}
			};
			viewModel2.getRelationData().observe(owner,observer);
		}
	}

	public RoomRelationBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner owner) {
        PlayerViewModel viewModel = lookup(PlayerViewModel.class);
        if (viewModel == null&&vmsOwner!=null) {
            // Generic store owner; the chosen owner fixes the scope.
            viewModel = new ViewModelProvider(vmsOwner).get(PlayerViewModel.class);
        }
		RoomDetailViewModel viewModel2 = lookup(RoomDetailViewModel.class);
		if (viewModel2 == null&&vmsOwner!=null) {
			viewModel2 = new ViewModelProvider(vmsOwner).get(RoomDetailViewModel.class);
		}
		if (viewModel!=null&&viewModel2!=null&&owner!=null){
			PlayerViewModel target  = viewModel;
			Observer<RoomRelation>  observer = new Observer<RoomRelation>() {
				@Override
				public void onChanged(RoomRelation it) {
					target.getRelationState().setValue(it);
				}
			};
			viewModel2.getRelationData().observe(owner,observer);
		}
	}
	
}
