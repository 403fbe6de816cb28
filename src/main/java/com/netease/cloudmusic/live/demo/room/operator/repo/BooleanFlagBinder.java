/*
 * Drives RoomOperatorViewModel's busy flag from RoomDetailViewModel's party-room LiveData, copying
 * each Boolean as it changes while a LifecycleOwner is active. Each of the three constructors
 * finds the target and source view models through findViewModel or, failing that, a
 * ViewModelProvider on its fragment, activity or store owner. It then registers one observer.
 * Nothing is stored in the instance.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class BooleanFlagBinder {

    /**
     * Target and source both come from the fragment's ViewModelStore, so they match the instances
     * other code gets from that fragment.
     */
    public BooleanFlagBinder(Fragment fragment, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(RoomOperatorViewModel.class);
        }
        RoomDetailViewModel sourceViewModel = findViewModel(RoomDetailViewModel.class);
        if (sourceViewModel == null && fragment != null) {
            sourceViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // Returns quietly when binding is impossible: null impl, or a null fragment with the hook
        // returning null.
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                // A null Boolean is written through as null rather than being mapped to false.
                finalViewModel.getBusy().setValue(t);
            }
        };
        // Flag values reach the target only while impl is at least STARTED; the current source
        // value, if any, is pushed when impl becomes active, and the observer is dropped when impl
        // is destroyed.
        sourceViewModel.isPartyRoomLive().observe(impl, observer);
    }

    /**
     * Activity-scoped variant; the shared instances live as long as the activity's ViewModelStore.
     */
    public BooleanFlagBinder(FragmentActivity activity, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && activity != null) {
            viewModel = new ViewModelProvider(activity).get(RoomOperatorViewModel.class);
        }
        RoomDetailViewModel sourceViewModel = findViewModel(RoomDetailViewModel.class);
        if (sourceViewModel == null && activity != null) {
            sourceViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                finalViewModel.getBusy().setValue(t);
            }
        };
        sourceViewModel.isPartyRoomLive().observe(impl, observer);
    }

    /**
     * Used for store owners that are neither a Fragment nor a FragmentActivity by static type.
     */
    public BooleanFlagBinder(ViewModelStoreOwner storeOwner, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(RoomOperatorViewModel.class);
        }
        RoomDetailViewModel sourceViewModel = findViewModel(RoomDetailViewModel.class);
        if (sourceViewModel == null && storeOwner != null) {
            sourceViewModel = new ViewModelProvider(storeOwner).get(RoomDetailViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                finalViewModel.getBusy().setValue(t);
            }
        };
        sourceViewModel.isPartyRoomLive().observe(impl, observer);
    }

    // Hook for subclasses to supply a view model; none by default.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        // A subclass can return a ready instance here to skip ViewModelProvider for that class.
        return null;
    }
}
