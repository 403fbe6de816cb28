/*
 * Copies RoomDetailViewModel's live room number into PlayerViewModel's live room number each time
 * a value is delivered, passing the Long through unchanged, null included. Construction resolves
 * the player view model and then the room detail view model, each from obtainViewModel or, failing
 * that, from the context's ViewModelProvider. It observes the source with lifecycleOwner only if
 * all three are non-null. The overloads repeat one body and differ only in the declared type of
 * context; their order in the class has no effect on which one is selected.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class SubscribeBinder {
    /**
     * Activity store: the PlayerViewModel found here is the same one that any other binder
     * resolving from this activity writes to.
     */
    public SubscribeBinder(FragmentActivity context, LifecycleOwner lifecycleOwner) {
        final PlayerViewModel playerViewModel = obtainViewModel(PlayerViewModel.class);
        PlayerViewModel viewModel = null;
        if (playerViewModel == null && context != null) {
            // On the first request, get builds the instance with the owner's default factory, so
            // the class must be constructible by that factory or get throws.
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
        Observer<java.lang.Long> observer = new Observer<java.lang.Long>() {
            @Override
            public void onChanged(java.lang.Long value) {
                // Example: the source emits 1001L, then 1002L, and the target receives 1001L, then
                // 1002L. Setting 1002L again still calls this observer and sets the target again,
                // because LiveData does not drop equal values.
                finalViewModel.getLiveRoomNo().setValue(value);
            }
        };
        viewModel2.getLiveRoomNo().observe(lifecycleOwner, observer);
    }

    /**
     * Fragment store: these instances differ from the activity's unless obtainViewModel returns
     * shared ones.
     */
    public SubscribeBinder(Fragment context, LifecycleOwner lifecycleOwner) {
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
            // Stopping here is silent, and the target room number is then left to other writers.
            return;
        }
        final PlayerViewModel finalViewModel = viewModel;
        Observer<java.lang.Long> observer = new Observer<java.lang.Long>() {
            @Override
            public void onChanged(java.lang.Long value) {
                finalViewModel.getLiveRoomNo().setValue(value);
            }
        };
        viewModel2.getLiveRoomNo().observe(lifecycleOwner, observer);
    }

    public SubscribeBinder(ViewModelStoreOwner context, LifecycleOwner lifecycleOwner) {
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
        Observer<java.lang.Long> observer = new Observer<java.lang.Long>() {
            @Override
            public void onChanged(java.lang.Long value) {
                finalViewModel.getLiveRoomNo().setValue(value);
            }
        };
        viewModel2.getLiveRoomNo().observe(lifecycleOwner, observer);
    }

    /**
     * Null for every class here. Overriding lets a subclass pass in existing view models, but the
     * override runs before the subclass's constructor body and field initializers.
     */
    protected <T> T obtainViewModel(Class<T> viewModelClass) {
        return null;
    }
}
