/*
 * Mirrors the room entry state published by RoomDetailViewModel.getRoomInfoDisplayLive into
 * EmoticonListViewModel.getRoomEntryStateLive. Each constructor resolves the target and the source
 * with findViewModel, then, on null, through a ViewModelProvider scoped to its fragment, activity
 * or ViewModelStoreOwner. Wiring happens only when both view models and the LifecycleOwner exist,
 * and the observation lasts as long as that owner. If the source already holds a value, LiveData
 * delivers it once the owner is at least started, so the target catches up without waiting for a
 * change.
 */
package com.netease.cloudmusic.live.demo.sticker.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.RoomEntryState;

public class StickerStateBinder {

    public StickerStateBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        EmoticonListViewModel target = findViewModel(EmoticonListViewModel.class);
        // Fragment scope: the same EmoticonListViewModel is returned to every caller using this
        // fragment as owner, but not to callers scoped to its activity.
        if (target == null && fragment != null) {
            target = new ViewModelProvider(fragment).get(EmoticonListViewModel.class);
        }
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel source = findViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }
        // Skipped silently when any of the three is null, leaving the target's entry state
        // untouched by this binder.
        if (target != null && source != null && lifecycleOwner != null) {
            EmoticonListViewModel finalTargetViewModel = target;
            Observer similar = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    // The value is passed as is, null included, with no filtering of repeated
                    // values.
                    finalTargetViewModel.getRoomEntryStateLive().setValue(value);
                }
            };
            source.getRoomInfoDisplayLive().observe(lifecycleOwner, similar);
        }
    }

    public StickerStateBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        EmoticonListViewModel target = findViewModel(EmoticonListViewModel.class);
        // Activity scope makes the target and source the ones shared by all fragments that ask the
        // activity for them.
        if (target == null && activity != null) {
            target = new ViewModelProvider(activity).get(EmoticonListViewModel.class);
        }
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel source = findViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (source == null && activity != null) {
            source = new ViewModelProvider(activity).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            EmoticonListViewModel finalTargetViewModel = target;
            Observer similar = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    finalTargetViewModel.getRoomEntryStateLive().setValue(value);
                }
            };
            source.getRoomInfoDisplayLive().observe(lifecycleOwner, similar);
        }
    }

    public StickerStateBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        EmoticonListViewModel target = findViewModel(EmoticonListViewModel.class);
        // Works for any store owner; Fragment and FragmentActivity arguments with those static
        // types go to the overloads above.
        if (target == null && viewModelStoreOwner != null) {
            target = new ViewModelProvider(viewModelStoreOwner).get(EmoticonListViewModel.class);
        }
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel source = findViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if (source == null && viewModelStoreOwner != null) {
            source = new ViewModelProvider(viewModelStoreOwner).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            EmoticonListViewModel finalTargetViewModel = target;
            Observer similar = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    finalTargetViewModel.getRoomEntryStateLive().setValue(value);
                }
            };
            source.getRoomInfoDisplayLive().observe(lifecycleOwner, similar);
        }
    }

    /**
     * Null here, so resolution falls to ViewModelProvider unless a subclass overrides this hook.
     */
    protected <T> T findViewModel(Class<T> modelClass) {
        return null;
    }

}
