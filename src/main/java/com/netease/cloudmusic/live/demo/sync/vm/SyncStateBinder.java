/*
 * Forwards the RoomEntryState published by RoomDetailViewModel.getRoomInfoDisplayLive to
 * SyncViewModel.getEntryState. Every constructor finds the two view models through findViewModel
 * or, when that gives null, a ViewModelProvider over its fragment, activity or
 * ViewModelStoreOwner. The forwarding observer is registered only when target, source and
 * LifecycleOwner are all non-null. It is never kept in a field, so it lives until the owner is
 * destroyed.
 */
package com.netease.cloudmusic.live.demo.sync.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.RoomEntryState;

public class SyncStateBinder {

    public SyncStateBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        SyncViewModel target = findViewModel(SyncViewModel.class);
        // A fragment owner keeps its own store, so the SyncViewModel found here differs from one
        // scoped to the activity.
        if (target == null && fragment != null) {
            target = new ViewModelProvider(fragment).get(SyncViewModel.class);
        }
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel source = findViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }
        // All three must be present; otherwise the constructor returns without effect and without
        // error.
        if (target != null && source != null && lifecycleOwner != null) {
            // A local alias the anonymous observer can capture, since target was reassigned.
            SyncViewModel finalTargetViewModel = target;
            Observer similar = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    // Each emission, null included, is set on the target unchanged; setValue
                    // requires the main thread, which is where LiveData calls onChanged.
                    finalTargetViewModel.getEntryState().setValue(value);
                }
            };
            source.getRoomInfoDisplayLive().observe(lifecycleOwner, similar);
        }
    }

    public SyncStateBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        SyncViewModel target = findViewModel(SyncViewModel.class);
        // Activity owner: the view models are the ones shared across the activity and any of its
        // fragments that request them from it.
        if (target == null && activity != null) {
            target = new ViewModelProvider(activity).get(SyncViewModel.class);
        }
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel source = findViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (source == null && activity != null) {
            source = new ViewModelProvider(activity).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            SyncViewModel finalTargetViewModel = target;
            Observer similar = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    finalTargetViewModel.getEntryState().setValue(value);
                }
            };
            source.getRoomInfoDisplayLive().observe(lifecycleOwner, similar);
        }
    }

    public SyncStateBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        SyncViewModel target = findViewModel(SyncViewModel.class);
        // Generic owner; arguments whose static type is Fragment or FragmentActivity resolve to
        // the overloads above.
        if (target == null && viewModelStoreOwner != null) {
            target = new ViewModelProvider(viewModelStoreOwner).get(SyncViewModel.class);
        }
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel source = findViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (source == null && viewModelStoreOwner != null) {
            source = new ViewModelProvider(viewModelStoreOwner).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            SyncViewModel finalTargetViewModel = target;
            Observer similar = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    finalTargetViewModel.getEntryState().setValue(value);
                }
            };
            source.getRoomInfoDisplayLive().observe(lifecycleOwner, similar);
        }
    }

    /**
     * Returns null, so resolution falls to ViewModelProvider; a subclass may override it to hand
     * in existing instances.
     */
    protected <T> T findViewModel(Class<T> modelClass) {
        return null;
    }

}
