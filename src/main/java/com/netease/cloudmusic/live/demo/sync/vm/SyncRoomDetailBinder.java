/*
 * Pushes each RoomDetail emitted by RoomDetailViewModel.getRoomInfo into
 * SyncViewModel.getRoomDetail. The three constructors run the same steps against different scopes.
 * Each looks up both view models with findViewModel, falls back to a ViewModelProvider built from
 * the fragment, activity or ViewModelStoreOwner, then observes the source for the LifecycleOwner's
 * lifetime. Nothing is wired if either view model or the owner is null.
 */
package com.netease.cloudmusic.live.demo.sync.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetail;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class SyncRoomDetailBinder {

    public SyncRoomDetailBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        SyncViewModel target = findViewModel(SyncViewModel.class);
        // Fragment-scoped lookup: it reuses the SyncViewModel already stored in this fragment, or
        // creates one there.
        if (target == null && fragment != null) {
            target = new ViewModelProvider(fragment).get(SyncViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            // A copy of target for the observer to capture, because target itself is reassigned
            // and not effectively final.
            SyncViewModel finalTargetViewModel = target;
            Observer similar = new Observer<RoomDetail>() {
                @Override
                public void onChanged(RoomDetail value) {
                    // If getRoomInfo already holds a RoomDetail, that value arrives here once the
                    // owner is at least started, so the target is filled without waiting for a new
                    // one.
                    finalTargetViewModel.getRoomDetail().setValue(value);
                }
            };
            source.getRoomInfo().observe(lifecycleOwner, similar);
        }
    }

    public SyncRoomDetailBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        SyncViewModel target = findViewModel(SyncViewModel.class);
        // Scoped to the activity, so the same SyncViewModel and RoomDetailViewModel are seen by
        // all of its fragments that use it as owner.
        if (target == null && activity != null) {
            target = new ViewModelProvider(activity).get(SyncViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && activity != null) {
            source = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            SyncViewModel finalTargetViewModel = target;
            Observer similar = new Observer<RoomDetail>() {
                @Override
                public void onChanged(RoomDetail value) {
                    finalTargetViewModel.getRoomDetail().setValue(value);
                }
            };
            source.getRoomInfo().observe(lifecycleOwner, similar);
        }
    }

    public SyncRoomDetailBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        SyncViewModel target = findViewModel(SyncViewModel.class);
        // Any ViewModelStoreOwner works here; arguments statically typed as Fragment or
        // FragmentActivity bind to the overloads above.
        if (target == null && viewModelStoreOwner != null) {
            target = new ViewModelProvider(viewModelStoreOwner).get(SyncViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && viewModelStoreOwner != null) {
            source = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            SyncViewModel finalTargetViewModel = target;
            Observer similar = new Observer<RoomDetail>() {
                @Override
                public void onChanged(RoomDetail value) {
                    finalTargetViewModel.getRoomDetail().setValue(value);
                }
            };
            source.getRoomInfo().observe(lifecycleOwner, similar);
        }
    }

    /**
     * Returns null, leaving resolution to ViewModelProvider unless a subclass overrides it.
     */
    protected <T> T findViewModel(Class<T> modelClass) {
        return null;
    }

}
