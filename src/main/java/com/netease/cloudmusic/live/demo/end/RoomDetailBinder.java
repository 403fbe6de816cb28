/*
 * Copies each RoomEntryState emitted by RoomDetailViewModel's getRoomInfoDisplayLive into the
 * state LiveData of a RoomEndViewModel, so the end screen follows the room's entry state. All
 * three constructors resolve both view models the same way: first lookupViewModel, then a
 * ViewModelProvider scoped to the given owner. Each then registers one observer tied to
 * lifecycleOwner. They differ only in which owner scopes the provider. The binder keeps no fields,
 * so the link lasts as long as that observer registration, which LiveData removes when
 * lifecycleOwner reaches DESTROYED.
 */
package com.netease.cloudmusic.live.demo.end;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class RoomDetailBinder {

    // Subclasses may supply a view model; null falls back to ViewModelProvider.
    protected <T> T lookupViewModel(Class<T> clazz) {
        // Returning null sends every constructor down the ViewModelProvider path. An override is
        // called from inside these constructors, before a subclass's own fields are assigned, so
        // it cannot rely on those fields.
        return null;
    }

    /**
     * Scopes both view models to the fragment's ViewModelStore, so for each class this gets the
     * same instance as any other code that asks that fragment's provider.
     */
    public RoomDetailBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {

        RoomEndViewModel targetViewModel;

        targetViewModel = lookupViewModel(RoomEndViewModel.class);
        // With no override and a null fragment, targetViewModel stays null and the binding below
        // is skipped.
        if (targetViewModel == null && fragment != null) {
            targetViewModel = new ViewModelProvider(fragment).get(RoomEndViewModel.class);
        }

        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel sourceViewModel;

        sourceViewModel = lookupViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (sourceViewModel == null && fragment != null) {
            sourceViewModel = new ViewModelProvider(fragment).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }

        // If either view model or the lifecycle owner is missing, the constructor returns without
        // registering anything and without throwing.
        if (targetViewModel != null && sourceViewModel != null && lifecycleOwner != null) {
            // The anonymous observer can only capture effectively final locals, and
            // targetViewModel is assigned twice above, hence this copy.
            final RoomEndViewModel vm = targetViewModel;
            Observer<unnamed.RoomEntryState> observer = new Observer<unnamed.RoomEntryState>() {
                @Override
                public void onChanged(unnamed.RoomEntryState value) {
                    // setValue requires the main thread, which holds because LiveData dispatches
                    // onChanged there. Any value, null included, is passed through unchanged.
                    vm.getStateLiveData().setValue(value);
                }
            };
            // Updates arrive only while lifecycleOwner is at least STARTED. If the source already
            // holds a value, it is delivered once the owner becomes active.
            sourceViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
        }

    }

    /**
     * Activity scope means the view models are shared with every fragment of this activity that
     * also asks the activity's provider.
     */
    public RoomDetailBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {

        RoomEndViewModel targetViewModel;

        targetViewModel = lookupViewModel(RoomEndViewModel.class);
        if (targetViewModel == null && activity != null) {
            targetViewModel = new ViewModelProvider(activity).get(RoomEndViewModel.class);
        }

        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel sourceViewModel;

        sourceViewModel = lookupViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (sourceViewModel == null && activity != null) {
            sourceViewModel = new ViewModelProvider(activity).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }

        if (targetViewModel != null && sourceViewModel != null && lifecycleOwner != null) {
            final RoomEndViewModel vm = targetViewModel;
            Observer<unnamed.RoomEntryState> observer = new Observer<unnamed.RoomEntryState>() {
                @Override
                public void onChanged(unnamed.RoomEntryState value) {
                    vm.getStateLiveData().setValue(value);
                }
            };
            sourceViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
        }

    }

    /**
     * The store owner and lifecycle owner are independent here. For example, view models held by
     * an activity can be observed on a fragment's lifecycle.
     */
    public RoomDetailBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {

        RoomEndViewModel targetViewModel;

        targetViewModel = lookupViewModel(RoomEndViewModel.class);
        if (targetViewModel == null && viewModelStoreOwner != null) {
            targetViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomEndViewModel.class);
        }

        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel sourceViewModel;

        sourceViewModel = lookupViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (sourceViewModel == null && viewModelStoreOwner != null) {
            sourceViewModel = new ViewModelProvider(viewModelStoreOwner).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }

        if (targetViewModel != null && sourceViewModel != null && lifecycleOwner != null) {
            final RoomEndViewModel vm = targetViewModel;
            Observer<unnamed.RoomEntryState> observer = new Observer<unnamed.RoomEntryState>() {
                @Override
                public void onChanged(unnamed.RoomEntryState value) {
                    vm.getStateLiveData().setValue(value);
                }
            };
            sourceViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
        }

    }
}
