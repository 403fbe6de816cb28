/*
 * Propagates RoomEntryState values from RoomDetailViewModel's room-info-display LiveData into
 * PlayerViewModel's room state. Each overload resolves both view models, preferring
 * obtainViewModel and falling back to a ViewModelProvider over the context, then attaches a
 * lifecycle-aware observer. When a view model or the lifecycle owner is missing, it stops without
 * binding. No copy is made, so both LiveData end up holding the same RoomEntryState object.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class RoomDetailBinder {
    /**
     * Fragment-scoped: a new fragment store yields new view models unless the hook returns
     * existing ones.
     */
    public RoomDetailBinder(Fragment context, LifecycleOwner lifecycleOwner) {
        final PlayerViewModel playerViewModel = obtainViewModel(PlayerViewModel.class);
        PlayerViewModel viewModel = null;
        if (playerViewModel == null && context != null) {
            viewModel = new ViewModelProvider(context).get(PlayerViewModel.class);
        } else if (playerViewModel != null) {
            viewModel = playerViewModel;
        }
        // Both lookups run unconditionally, PlayerViewModel first. A failure of either is reported
        // only by the combined null check below.
        final RoomDetailViewModel viewModel1 = obtainViewModel(RoomDetailViewModel.class);
        RoomDetailViewModel viewModel2 = null;
        if (viewModel1 == null && context != null) {
            viewModel2 = new ViewModelProvider(context).get(RoomDetailViewModel.class);
        } else if (viewModel1 != null) {
            viewModel2 = viewModel1;
        }
        if (viewModel == null || viewModel2 == null || lifecycleOwner == null) {
            return;
        }
        final PlayerViewModel finalViewModel = viewModel;
        Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
            @Override
            public void onChanged(RoomEntryState state) {
                // Runs on the main thread while lifecycleOwner is started or resumed. After a
                // stop, only the latest RoomEntryState is delivered on restart, so intermediate
                // states can be skipped.
                finalViewModel.getRoomState().setValue(state);
            }
        };
        viewModel2.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
    }

    /**
     * Activity-scoped overload: fragments of this activity that resolve these view models from the
     * activity get the same instances.
     */
    public RoomDetailBinder(FragmentActivity context, LifecycleOwner lifecycleOwner) {
        final PlayerViewModel playerViewModel = obtainViewModel(PlayerViewModel.class);
        PlayerViewModel viewModel = null;
        if (playerViewModel == null && context != null) {
            viewModel = new ViewModelProvider(context).get(PlayerViewModel.class);
        } else if (playerViewModel != null) {
            viewModel = playerViewModel;
        }
        final RoomDetailViewModel viewModel1 = obtainViewModel(RoomDetailViewModel.class);
        RoomDetailViewModel viewModel2 = null;
        if (viewModel1 == null && context != null) {
            viewModel2 = new ViewModelProvider(context).get(RoomDetailViewModel.class);
        } else if (viewModel1 != null) {
            viewModel2 = viewModel1;
        }
        if (viewModel == null || viewModel2 == null || lifecycleOwner == null) {
            return;
        }
        final PlayerViewModel finalViewModel = viewModel;
        Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
            @Override
            public void onChanged(RoomEntryState state) {
                finalViewModel.getRoomState().setValue(state);
            }
        };
        viewModel2.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
    }

    public RoomDetailBinder(ViewModelStoreOwner context, LifecycleOwner lifecycleOwner) {
        final PlayerViewModel playerViewModel = obtainViewModel(PlayerViewModel.class);
        PlayerViewModel viewModel = null;
        if (playerViewModel == null && context != null) {
            viewModel = new ViewModelProvider(context).get(PlayerViewModel.class);
        } else if (playerViewModel != null) {
            viewModel = playerViewModel;
        }
        final RoomDetailViewModel viewModel1 = obtainViewModel(RoomDetailViewModel.class);
        RoomDetailViewModel viewModel2 = null;
        if (viewModel1 == null && context != null) {
            viewModel2 = new ViewModelProvider(context).get(RoomDetailViewModel.class);
        } else if (viewModel1 != null) {
            viewModel2 = viewModel1;
        }
        if (viewModel == null || viewModel2 == null || lifecycleOwner == null) {
            return;
        }
        final PlayerViewModel finalViewModel = viewModel;
        Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
            @Override
            public void onChanged(RoomEntryState state) {
                finalViewModel.getRoomState().setValue(state);
            }
        };
        // Each constructed binder adds its own observer, so building two binders on one owner
        // writes each delivered value to the room state twice.
        viewModel2.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
    }

    /**
     * Returns null for any class here. An override called from these constructors sees the
     * subclass before its field initializers have run.
     */
    protected <T> T obtainViewModel(Class<T> viewModelClass) {
        return null;
    }
}
