/*
 * Copies RecommendViewModel's item list into RoomDetailViewModel's roomItems LiveData.
 * RecommendLinkBinder feeds the opposite direction between these two view models through different
 * LiveData. Each constructor resolves both view models, first through getViewModel and then
 * through a ViewModelProvider on the given owner. If both are found and the lifecycle owner is
 * non-null, it subscribes one observer that forwards every list. The raw List reference is passed
 * through without being copied here.
 */
package com.netease.cloudmusic.live.demo.room.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.container.recommend.vm.RecommendViewModel;

import java.util.List;

public class RoomDetailRecommendListBinder {
    /**
     * Returns null, making every lookup use ViewModelProvider. It is called during construction,
     * so overrides cannot rely on subclass fields.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        return null;
    }

    public RoomDetailRecommendListBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            // The same owner yields the same cached instance per class, so other binders on this
            // fragment share these view models.
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        RecommendViewModel recommendViewModel = getViewModel(RecommendViewModel.class);
        if (recommendViewModel == null && fragment != null) {
            recommendViewModel = new ViewModelProvider(fragment).get(RecommendViewModel.class);
        }
        // A missing view model or lifecycle owner means no subscription is made.
        if (roomDetailViewModel != null && recommendViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            // The subscription is bound to lifecycleOwner: it is paused while the owner is below
            // STARTED and removed when it is destroyed.
            recommendViewModel.getItemsLiveData().observe(lifecycleOwner, new Observer<List>() {
                @Override
                public void onChanged(List resource) {
                    // roomItems ends up holding the same list object, so in-place edits show in
                    // both places without a notification.
                    viewModel.getRoomItems().setValue(resource);
                }
            });
        }
    }

    /**
     * Activity-scoped variant, sharing the view models with every user of the activity's
     * ViewModelStore.
     */
    public RoomDetailRecommendListBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && activity != null) {
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        RecommendViewModel recommendViewModel = getViewModel(RecommendViewModel.class);
        if (recommendViewModel == null && activity != null) {
            recommendViewModel = new ViewModelProvider(activity).get(RecommendViewModel.class);
        }
        if (roomDetailViewModel != null && recommendViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            recommendViewModel.getItemsLiveData().observe(lifecycleOwner, new Observer<List>() {
                @Override
                public void onChanged(List resource) {
                    viewModel.getRoomItems().setValue(resource);
                }
            });
        }
    }

    /**
     * Takes any ViewModelStoreOwner. The view models follow its scope, while forwarding follows
     * lifecycleOwner.
     */
    public RoomDetailRecommendListBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        RecommendViewModel recommendViewModel = getViewModel(RecommendViewModel.class);
        if (recommendViewModel == null && viewModelStoreOwner != null) {
            recommendViewModel = new ViewModelProvider(viewModelStoreOwner).get(RecommendViewModel.class);
        }
        if (roomDetailViewModel != null && recommendViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            recommendViewModel.getItemsLiveData().observe(lifecycleOwner, new Observer<List>() {
                @Override
                public void onChanged(List resource) {
                    viewModel.getRoomItems().setValue(resource);
                }
            });
        }
    }
}
