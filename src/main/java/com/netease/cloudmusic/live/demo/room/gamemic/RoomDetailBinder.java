/*
 * Copies each room detail into RoomGameMicViewModel's room detail with setValue, observing with
 * owner. The same object reference is stored, so a change made to it through one view model shows
 * in the other. Each constructor tries findViewModel first, then a ViewModelProvider on its
 * fragment, activity or store owner. Nothing is kept in fields. A missing model or null owner ends
 * the constructor with no observer added.
 */
package com.netease.cloudmusic.live.demo.room.gamemic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetail;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * Mirrors the room detail of RoomDetailViewModel into RoomGameMicViewModel, so game mic code reads it
 * without depending on the room view model.
 */
public class RoomDetailBinder {

    /**
     * Fallback models are scoped to this fragment's store, not its activity's.
     */
    public RoomDetailBinder(final Fragment fragment, LifecycleOwner owner){
        RoomGameMicViewModel viewModel = findViewModel(RoomGameMicViewModel.class);
        // The provider returns the existing instance for this store and class if there is one,
        // otherwise it creates one.
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(RoomGameMicViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // The provider calls have already run, so a null owner still leaves the models in the
        // store.
        if(viewModel == null || source == null || owner == null) return;
        final RoomGameMicViewModel targetViewModel = viewModel;
        Observer<RoomDetail> observer = new Observer<RoomDetail>() {
            @Override
            public void onChanged(RoomDetail value) {
                // onChanged runs on the main thread, so setValue is allowed; a null detail is
                // stored as null.
                targetViewModel.getRoomDetail().setValue(value);
            }
        };
        // A room info value set before this call is delivered once owner is started. Observation
        // stops when owner is destroyed.
        source.getRoomInfo().observe(owner, observer);

    }

    /**
     * With activity scope, fragments that read this activity's store share one room detail.
     */
    public RoomDetailBinder(final FragmentActivity activity, LifecycleOwner owner){
        RoomGameMicViewModel viewModel = findViewModel(RoomGameMicViewModel.class);
        if (viewModel == null && activity != null) {
            viewModel = new ViewModelProvider(activity).get(RoomGameMicViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && activity != null) {
            source = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if(viewModel == null || source == null || owner == null) return;
        final RoomGameMicViewModel targetViewModel = viewModel;
        Observer<RoomDetail> observer = new Observer<RoomDetail>() {
            @Override
            public void onChanged(RoomDetail value) {
                targetViewModel.getRoomDetail().setValue(value);
            }
        };
        source.getRoomInfo().observe(owner, observer);

    }

    /**
     * Any ViewModelStoreOwner may scope the fallback lookup.
     */
    public RoomDetailBinder(final ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner owner){
        RoomGameMicViewModel viewModel = findViewModel(RoomGameMicViewModel.class);
        if (viewModel == null && viewModelStoreOwner != null) {
            viewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomGameMicViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && viewModelStoreOwner != null) {
            source = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if(viewModel == null || source == null || owner == null) return;
        final RoomGameMicViewModel targetViewModel = viewModel;
        Observer<RoomDetail> observer = new Observer<RoomDetail>() {
            @Override
            public void onChanged(RoomDetail value) {
                targetViewModel.getRoomDetail().setValue(value);
            }
        };
        source.getRoomInfo().observe(owner, observer);

    }

    /**
     * Override to hand in an already resolved model; it must be an instance of clazz, or null to
     * use the provider.
     */
    protected <T> T findViewModel(Class<T> clazz){
        // Subclasses may supply an existing view model; none by default
        return null;
    }
}
