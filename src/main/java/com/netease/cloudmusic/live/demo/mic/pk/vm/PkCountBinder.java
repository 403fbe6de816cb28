/*
 * Copies the live room number from RoomDetailViewModel into PkInfoViewModel. Each constructor
 * first asks findViewModel for both view models and falls back to a ViewModelProvider over its
 * first argument. If both exist and a lifecycle owner is given, it observes getLiveRoomNo() and
 * writes each received Long into getRoomNoLiveData(). Only the provider's scope differs between
 * the three constructors.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PkCountBinder {
    public PkCountBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        PkInfoViewModel viewModel2 = findViewModel(PkInfoViewModel.class);
        // A non-null result from an override wins. With a null fragment and no override, the view
        // model stays null.
        if (viewModel2 == null && fragment != null) {
            viewModel2 = new ViewModelProvider(fragment).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            // Both view models use the same store owner, so each is the instance that store
            // already holds if one was created earlier.
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // If any piece is null, this is skipped entirely, leaving no subscription and no error.
        if (viewModel2 != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final PkInfoViewModel viewModel = viewModel2;
            androidx.lifecycle.Observer<java.lang.Long> observer = new androidx.lifecycle.Observer<java.lang.Long >(){
                @Override
                public void onChanged(java.lang.Long t) {
                    // A null room number is forwarded too. setValue notifies observers of the
                    // target even when the number has not changed.
                    viewModel.getRoomNoLiveData().setValue(t);
                }
            };
            // The observer is removed automatically when the lifecycle owner is destroyed, so the
            // binder keeps no reference for later removal.
            roomDetailViewModel.getLiveRoomNo().observe(lifecycleOwner, observer);
        }
    }

    public PkCountBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        PkInfoViewModel viewModel2 = findViewModel(PkInfoViewModel.class);
        if (viewModel2 == null && activity != null) {
            viewModel2 = new ViewModelProvider(activity).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && activity != null) {
            // With activity scope, the instances outlive any single fragment and are kept until
            // the activity's store is cleared.
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (viewModel2 != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final PkInfoViewModel viewModel = viewModel2;
            androidx.lifecycle.Observer<java.lang.Long> observer = new androidx.lifecycle.Observer<java.lang.Long >(){
                @Override
                public void onChanged(java.lang.Long t) {
                    viewModel.getRoomNoLiveData().setValue(t);
                }
            };
            roomDetailViewModel.getLiveRoomNo().observe(lifecycleOwner, observer);
        }
    }

    public PkCountBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        PkInfoViewModel viewModel2 = findViewModel(PkInfoViewModel.class);
        if (viewModel2 == null && viewModelStoreOwner != null) {
            viewModel2 = new ViewModelProvider(viewModelStoreOwner).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (viewModel2 != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final PkInfoViewModel viewModel = viewModel2;
            androidx.lifecycle.Observer<java.lang.Long> observer = new androidx.lifecycle.Observer<java.lang.Long >(){
                @Override
                public void onChanged(java.lang.Long t) {
                    viewModel.getRoomNoLiveData().setValue(t);
                }
            };
            // The binding is tied to lifecycleOwner, not to the store owner, so the two may have
            // different lifetimes.
            roomDetailViewModel.getLiveRoomNo().observe(lifecycleOwner, observer);
        }
    }

    // Hook for subclasses to supply an existing instance; none by default.
    protected <T> T findViewModel(Class<T> modelClass){
        return null;
    }
}
