/*
 * Copies each Integer delivered by RoomDetailViewModel's room-role LiveData into PlayerViewModel's
 * status-code LiveData, without translation. Each constructor resolves both view models, first via
 * obtainViewModel and then via a ViewModelProvider over the context. It registers a
 * lifecycle-bound observer only when both exist and a lifecycle owner is given; otherwise it
 * returns without binding. The target therefore holds exactly the number the source last
 * delivered, or null if null was emitted.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class VolumeStateBinder {
    /**
     * Activity-scoped: shared with each other binder that resolves PlayerViewModel from the same
     * activity, so their writes land in the same instance.
     */
    public VolumeStateBinder(FragmentActivity context, LifecycleOwner lifecycleOwner) {
        final PlayerViewModel playerViewModel = obtainViewModel(PlayerViewModel.class);
        PlayerViewModel viewModel = null;
        if (playerViewModel == null && context != null) {
            viewModel = new ViewModelProvider(context).get(PlayerViewModel.class);
        } else if (playerViewModel != null) {
            viewModel = playerViewModel;
        }
        // The room detail lookup runs even if the player lookup already failed.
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
        Observer<java.lang.Integer> observer = new Observer<java.lang.Integer>() {
            @Override
            public void onChanged(java.lang.Integer value) {
                // Example: a role of 2 emitted by the source becomes status code 2 in the target,
                // and an emitted null stays null. Values set while lifecycleOwner is stopped
                // collapse to the latest one on restart.
                finalViewModel.getStatusCode().setValue(value);
            }
        };
        viewModel2.getRoomRole().observe(lifecycleOwner, observer);
    }

    /**
     * Catch-all overload for contexts whose declared type is neither Fragment nor
     * FragmentActivity.
     */
    public VolumeStateBinder(ViewModelStoreOwner context, LifecycleOwner lifecycleOwner) {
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
        Observer<java.lang.Integer> observer = new Observer<java.lang.Integer>() {
            @Override
            public void onChanged(java.lang.Integer value) {
                finalViewModel.getStatusCode().setValue(value);
            }
        };
        // LiveData removes this observer automatically when lifecycleOwner reaches DESTROYED. The
        // binder has no method to unbind earlier.
        viewModel2.getRoomRole().observe(lifecycleOwner, observer);
    }

    /**
     * Fragment-scoped: resolving from a Fragment gives view models separate from its activity's.
     */
    public VolumeStateBinder(Fragment context, LifecycleOwner lifecycleOwner) {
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
        Observer<java.lang.Integer> observer = new Observer<java.lang.Integer>() {
            @Override
            public void onChanged(java.lang.Integer value) {
                finalViewModel.getStatusCode().setValue(value);
            }
        };
        viewModel2.getRoomRole().observe(lifecycleOwner, observer);
    }

    /**
     * Returns null by default, so the context decides. An override called here runs before the
     * subclass's constructor body.
     */
    protected <T> T obtainViewModel(Class<T> viewModelClass) {
        return null;
    }
}
