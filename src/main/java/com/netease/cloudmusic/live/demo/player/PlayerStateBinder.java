/*
 * Feeds RoomDetailViewModel's room-ready LiveData into PlayerViewModel's mute-request LiveData,
 * one delivered value at a time and without change. Construction does all the work: it resolves
 * the player view model, then the room detail view model, each through obtainViewModel or else the
 * context's ViewModelProvider. It then subscribes a single observer tied to lifecycleOwner.
 * Nothing is stored in a field, and the source LiveData keeps the observer, so dropping the binder
 * reference does not stop the forwarding.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PlayerStateBinder {
    /**
     * With a Fragment, the view models belong to that fragment's store. They survive configuration
     * changes and are cleared only when the fragment is finally destroyed.
     */
    public PlayerStateBinder(Fragment context, LifecycleOwner lifecycleOwner) {
        final PlayerViewModel playerViewModel = obtainViewModel(PlayerViewModel.class);
        PlayerViewModel viewModel = null;
        // The fallback is used only when the hook returned null. With a non-null hook result the
        // context is not consulted and may be null.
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
        // Any null among the three ends construction here without observing, so the mute request
        // keeps whatever other code sets on it.
        if (viewModel == null || viewModel2 == null || lifecycleOwner == null) {
            return;
        }
        final PlayerViewModel finalViewModel = viewModel;
        Observer<java.lang.Boolean> observer = new Observer<java.lang.Boolean>() {
            @Override
            public void onChanged(java.lang.Boolean value) {
                // Example: room ready emits true, then false; while the owner is active, the mute
                // request receives true, then false, in that order. Values set while the owner is
                // stopped collapse to the latest one on restart.
                finalViewModel.getMuteRequest().setValue(value);
            }
        };
        viewModel2.getRoomReady().observe(lifecycleOwner, observer);
    }

    public PlayerStateBinder(FragmentActivity context, LifecycleOwner lifecycleOwner) {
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
        Observer<java.lang.Boolean> observer = new Observer<java.lang.Boolean>() {
            @Override
            public void onChanged(java.lang.Boolean value) {
                finalViewModel.getMuteRequest().setValue(value);
            }
        };
        viewModel2.getRoomReady().observe(lifecycleOwner, observer);
    }

    /**
     * Generic overload. Overloads are chosen at compile time from the argument's declared type, so
     * a Fragment held in a ViewModelStoreOwner variable comes here, with the same result.
     */
    public PlayerStateBinder(ViewModelStoreOwner context, LifecycleOwner lifecycleOwner) {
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
        Observer<java.lang.Boolean> observer = new Observer<java.lang.Boolean>() {
            @Override
            public void onChanged(java.lang.Boolean value) {
                finalViewModel.getMuteRequest().setValue(value);
            }
        };
        viewModel2.getRoomReady().observe(lifecycleOwner, observer);
    }

    /**
     * The default lookup gives null for every class. A subclass may override it to hand in
     * existing view models, but the override runs before the subclass constructor body.
     */
    protected <T> T obtainViewModel(Class<T> viewModelClass) {
        return null;
    }
}
