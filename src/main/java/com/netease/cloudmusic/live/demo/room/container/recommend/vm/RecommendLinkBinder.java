/*
 * Mirrors RoomDetailViewModel's room-info display state into RecommendViewModel's enter state.
 * Each constructor finds both view models, first through the getViewModel hook and otherwise
 * through a ViewModelProvider built on the given owner. It then registers one lifecycle-bound
 * observer that copies every emitted RoomEntryState across with setValue. The three constructors
 * differ only in the kind of owner they accept. The link is made only when both view models and
 * the lifecycle owner are non-null; otherwise the constructor does nothing, and the instance keeps
 * no state afterwards.
 */
package com.netease.cloudmusic.live.demo.room.container.recommend.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class RecommendLinkBinder {
    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T getViewModel(Class<T> clazz) {
        // The base class returns null, so it always takes the provider path. An override runs from
        // inside the constructor before any subclass field initializer has run, so it must not
        // depend on subclass fields.
        return null;
    }

    public RecommendLinkBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        RecommendViewModel recommendViewModel = getViewModel(RecommendViewModel.class);
        if (recommendViewModel == null && fragment != null) {
            // ViewModelProvider returns the instance already held in the fragment's ViewModelStore
            // for this class and creates one only on the first request, so binders built on the
            // same fragment share one RecommendViewModel.
            recommendViewModel = new ViewModelProvider(fragment).get(RecommendViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // If any of the three is null, no observer is registered and the binder has no effect.
        if (recommendViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final RecommendViewModel viewModel = recommendViewModel;
            // observe binds the observer to lifecycleOwner: it receives the latest value once the
            // owner is active and is removed automatically on DESTROYED. observe must be called on
            // the main thread.
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState resource) {
                    // LiveData calls onChanged on the main thread, which setValue requires; a null
                    // state is copied as-is.
                    viewModel.getEnterState().setValue(resource);
                }
            });
        }
    }

    /**
     * Same wiring as the fragment constructor, scoped to the activity's ViewModelStore, so the
     * view models are shared with anything else that uses that activity as owner.
     */
    public RecommendLinkBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        RecommendViewModel recommendViewModel = getViewModel(RecommendViewModel.class);
        if (recommendViewModel == null && activity != null) {
            recommendViewModel = new ViewModelProvider(activity).get(RecommendViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && activity != null) {
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (recommendViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final RecommendViewModel viewModel = recommendViewModel;
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState resource) {
                    viewModel.getEnterState().setValue(resource);
                }
            });
        }
    }

    /**
     * Accepts any ViewModelStoreOwner. The store owner and the lifecycle owner may be different
     * objects, so the view-model scope and the lifetime of the observation can differ.
     */
    public RecommendLinkBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        RecommendViewModel recommendViewModel = getViewModel(RecommendViewModel.class);
        if (recommendViewModel == null && viewModelStoreOwner != null) {
            recommendViewModel = new ViewModelProvider(viewModelStoreOwner).get(RecommendViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (recommendViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final RecommendViewModel viewModel = recommendViewModel;
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState resource) {
                    viewModel.getEnterState().setValue(resource);
                }
            });
        }
    }
}
