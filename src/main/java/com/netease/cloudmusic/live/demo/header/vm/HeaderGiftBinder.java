/*
 * Pushes each RoomEntryState from RoomDetailViewModel's room info stream into JoinTeamViewModel's
 * room detail LiveData, so JoinTeamViewModel sees room updates without referencing
 * RoomDetailViewModel. Each constructor resolves both view models from one store owner and links
 * them through a lifecycle-bound observer. The binder itself holds no state.
 */
package com.netease.cloudmusic.live.demo.header.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class HeaderGiftBinder {
    public HeaderGiftBinder(Fragment fragment, LifecycleOwner owner) {
        JoinTeamViewModel target;
        // findViewModel returns null here, so the instance comes from the fragment's
        // ViewModelStore, creating it on first request.
        target  = findViewModel(JoinTeamViewModel.class);
        if(target == null && fragment != null) {
            target = new ViewModelProvider(fragment).get(JoinTeamViewModel.class);
        }
        RoomDetailViewModel source;
        source  = findViewModel(RoomDetailViewModel.class);
        if(source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // If the owner or either view model is missing, the constructor returns without
        // subscribing and without error.
        if(target != null && source != null && owner != null) {
            final JoinTeamViewModel finalTarget = target;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    // Runs on the main thread via LiveData dispatch, as setValue requires; a null
                    // state is copied through unchanged.
                    finalTarget.getRoomDetailLiveData().setValue(roomEntryState);
                }
            };
            // The subscription is removed when owner is destroyed, and values are held back while
            // it is below started; the latest one is delivered on start.
            source.getRoomInfoDisplayLive().observe(owner, observer);
        }
    }

    /**
     * Activity scope makes both view models shared by any fragment resolving them through the same
     * activity.
     */
    public HeaderGiftBinder(FragmentActivity activity, LifecycleOwner owner) {
        JoinTeamViewModel target;
        target  = findViewModel(JoinTeamViewModel.class);
        if(target == null && activity != null) {
            target = new ViewModelProvider(activity).get(JoinTeamViewModel.class);
        }
        RoomDetailViewModel source;
        source  = findViewModel(RoomDetailViewModel.class);
        if(source == null && activity != null) {
            source = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if(target != null && source != null && owner != null) {
            final JoinTeamViewModel finalTarget = target;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    finalTarget.getRoomDetailLiveData().setValue(roomEntryState);
                }
            };
            source.getRoomInfoDisplayLive().observe(owner, observer);
        }
    }

    public HeaderGiftBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        JoinTeamViewModel target;
        target  = findViewModel(JoinTeamViewModel.class);
        if(target == null && storeOwner != null) {
            target = new ViewModelProvider(storeOwner).get(JoinTeamViewModel.class);
        }
        RoomDetailViewModel source;
        source  = findViewModel(RoomDetailViewModel.class);
        if(source == null && storeOwner != null) {
            source = new ViewModelProvider(storeOwner).get(RoomDetailViewModel.class);
        }
        if(target != null && source != null && owner != null) {
            final JoinTeamViewModel finalTarget = target;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    finalTarget.getRoomDetailLiveData().setValue(roomEntryState);
                }
            };
            source.getRoomInfoDisplayLive().observe(owner, observer);
        }
    }

    /**
     * Checked before the provider; a non-null result takes priority over the store owner's
     * instance.
     */
    protected <T> T findViewModel(Class<T> modelClass) {
        return null;
    }
}
