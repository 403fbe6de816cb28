/*
 * Pushes each room entry state published by the room detail view model's room info display
 * LiveData into the mic queue view model's session event. Each constructor obtains both view
 * models, preferring findViewModel and otherwise a ViewModelProvider over the given fragment,
 * activity or store owner. Only then does it subscribe, with an observer scoped to lifecycleOwner.
 * Nothing is stored on the binder, so holding a reference to it is not needed for the forwarding
 * to continue.
 */
package com.netease.cloudmusic.live.demo.mic.apply;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

/**
 * Forwards the room entry state from the room detail view model to the mic queue view model.
 */
public class ApplyStateBinder {
    public ApplyStateBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && fragment != null) {
            queueViewModel = new ViewModelProvider(fragment).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // A missing view model or lifecycleOwner skips the subscription entirely, leaving the
        // session event untouched.
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState state) {
                    // Writes on the main thread, where LiveData delivers onChanged. A state equal
                    // to the previous one is still set again and re-notifies session event
                    // observers.
                    target.getSessionEvent().setValue(state);
                }
            };
            // If lifecycleOwner is already started, the current room entry state, if one has been
            // set, is delivered right after this call.
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
        }
    }

    public ApplyStateBinder(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && fragmentActivity != null) {
            // Activity scope, so the session event reaches every fragment that reads the queue
            // view model from this activity.
            queueViewModel = new ViewModelProvider(fragmentActivity).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragmentActivity != null) {
            roomDetailViewModel = new ViewModelProvider(fragmentActivity).get(RoomDetailViewModel.class);
        }
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState state) {
                    target.getSessionEvent().setValue(state);
                }
            };
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
        }
    }

    public ApplyStateBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && viewModelStoreOwner != null) {
            // Any store owner can hold the view models; the binder never checks that it relates to
            // lifecycleOwner.
            queueViewModel = new ViewModelProvider(viewModelStoreOwner).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState state) {
                    target.getSessionEvent().setValue(state);
                }
            };
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
        }
    }

    /**
     * Lookup hook called twice per constructor, once for each view model type; null selects the
     * provider fallback.
     */
    protected <T> T findViewModel(Class<T> vmType) {
        return null;
    }
}
