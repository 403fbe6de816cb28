/*
 * Forwards the session title string from RoomDetailViewModel's getSessionTitleLive into the source
 * LiveData of a RoomEndViewModel. Each constructor tries lookupViewModel first for both view
 * models, falls back to a ViewModelProvider built on its owner argument, and then registers a
 * single observer on lifecycleOwner. The three overloads differ only in the kind of owner used for
 * that provider. No state is stored on the binder; the observer registration on the source
 * LiveData is the only thing that outlives the constructor.
 */
package com.netease.cloudmusic.live.demo.end;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class RoomTitleBinder {

    // Subclasses may supply a view model; null falls back to ViewModelProvider.
    protected <T> T lookupViewModel(Class<T> clazz) {
        // A null result makes each constructor build the view model through ViewModelProvider.
        // Overrides run during the superclass constructor, before subclass field initializers, so
        // they must not depend on subclass state.
        return null;
    }

    /**
     * Fragment-scoped: both view models come from the fragment's store, so repeated binders on the
     * same fragment share one RoomEndViewModel.
     */
    public RoomTitleBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {

        RoomEndViewModel targetViewModel;

        targetViewModel = lookupViewModel(RoomEndViewModel.class);
        // The provider fallback needs a non-null owner; otherwise the view model stays null and no
        // observer is added.
        if (targetViewModel == null && fragment != null) {
            targetViewModel = new ViewModelProvider(fragment).get(RoomEndViewModel.class);
        }

        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel sourceViewModel;

        sourceViewModel = lookupViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (sourceViewModel == null && fragment != null) {
            sourceViewModel = new ViewModelProvider(fragment).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }

        // A missing piece silently disables the binding rather than failing.
        if (targetViewModel != null && sourceViewModel != null && lifecycleOwner != null) {
            // This final alias exists because the anonymous Observer captures it, and Java allows
            // capturing only effectively final locals.
            final RoomEndViewModel vm = targetViewModel;
            Observer<java.lang.String> observer = new Observer<java.lang.String>() {
                @Override
                public void onChanged(java.lang.String value) {
                    // Called on the main thread by LiveData, so setValue is allowed here. A null
                    // title is written through as null.
                    vm.getSourceLiveData().setValue(value);
                }
            };
            // Delivery is paused while lifecycleOwner is below STARTED, and the latest title is
            // replayed when it becomes active again.
            sourceViewModel.getSessionTitleLive().observe(lifecycleOwner, observer);
        }

    }

    /**
     * The activity's store outlives any single fragment, so the title link can be set up from
     * fragment code against activity-held view models.
     */
    public RoomTitleBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {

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
            Observer<java.lang.String> observer = new Observer<java.lang.String>() {
                @Override
                public void onChanged(java.lang.String value) {
                    vm.getSourceLiveData().setValue(value);
                }
            };
            sourceViewModel.getSessionTitleLive().observe(lifecycleOwner, observer);
        }

    }

    /**
     * Use this overload for any ViewModelStoreOwner. lifecycleOwner may be a different object,
     * which decides only when updates are delivered.
     */
    public RoomTitleBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {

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
            Observer<java.lang.String> observer = new Observer<java.lang.String>() {
                @Override
                public void onChanged(java.lang.String value) {
                    vm.getSourceLiveData().setValue(value);
                }
            };
            sourceViewModel.getSessionTitleLive().observe(lifecycleOwner, observer);
        }

    }
}
