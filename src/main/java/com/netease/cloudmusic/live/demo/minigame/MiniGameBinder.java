/*
 * Relays the room entry state from RoomDetailViewModel to MiniGameViewModel: each RoomEntryState
 * emitted by getRoomInfoDisplayLive is set on getRoomEntryStateLive. Each constructor resolves
 * both view models, first with getExistingViewModel and otherwise from a ViewModelProvider on the
 * given owner, so the two come from the same store. It then registers an observer tied to the
 * lifecycle owner. The three constructors are identical apart from the owner type. Binding is
 * skipped when a view model can't be obtained or the lifecycle owner is null.
 */
package com.netease.cloudmusic.live.demo.minigame;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class MiniGameBinder {
    /**
     * Fragment owner: both view models are scoped to the fragment's store.
     */
    public MiniGameBinder(Fragment activity, LifecycleOwner lifecycleOwner) {
        MiniGameViewModel listenerViewModel = getExistingViewModel(MiniGameViewModel.class);
        if (listenerViewModel == null && activity != null) {
            listenerViewModel = new ViewModelProvider(activity).get(MiniGameViewModel.class);
        }
        RoomDetailViewModel interactionViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (interactionViewModel == null && activity != null) {
            interactionViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        // All three must be non-null; any missing one leaves the binder inert, with no error
        // raised.
        if (listenerViewModel != null && interactionViewModel != null && lifecycleOwner != null) {
            // Copied to a final local so the anonymous observer can capture it.
            final MiniGameViewModel source = listenerViewModel;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    // Each state object is passed on as is, nulls included, on the main thread
                    // where setValue is allowed.
                    source.getRoomEntryStateLive().setValue(value);
                }
            };

            // Observation follows the lifecycle owner: a held state is delivered once it is
            // started, and the observer is dropped when it is destroyed, so no manual unbinding is
            // needed.
            interactionViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
        }

    }
    /**
     * FragmentActivity owner: instances are shared by the activity's fragments.
     */
    public MiniGameBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        MiniGameViewModel listenerViewModel = getExistingViewModel(MiniGameViewModel.class);
        if (listenerViewModel == null && activity != null) {
            listenerViewModel = new ViewModelProvider(activity).get(MiniGameViewModel.class);
        }
        RoomDetailViewModel interactionViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (interactionViewModel == null && activity != null) {
            interactionViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (listenerViewModel != null && interactionViewModel != null && lifecycleOwner != null) {
            final MiniGameViewModel source = listenerViewModel;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    source.getRoomEntryStateLive().setValue(value);
                }
            };

            interactionViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
        }

    }
    /**
     * Any ViewModelStoreOwner works here; the steps are the same.
     */
    public MiniGameBinder(ViewModelStoreOwner activity, LifecycleOwner lifecycleOwner) {
        MiniGameViewModel listenerViewModel = getExistingViewModel(MiniGameViewModel.class);
        if (listenerViewModel == null && activity != null) {
            listenerViewModel = new ViewModelProvider(activity).get(MiniGameViewModel.class);
        }
        RoomDetailViewModel interactionViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (interactionViewModel == null && activity != null) {
            interactionViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (listenerViewModel != null && interactionViewModel != null && lifecycleOwner != null) {
            final MiniGameViewModel source = listenerViewModel;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    source.getRoomEntryStateLive().setValue(value);
                }
            };

            interactionViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, observer);
        }

    }
    /**
     * Returns null here, so both view models always come from ViewModelProvider unless a subclass
     * overrides this to return existing instances.
     */
    protected <T> T getExistingViewModel(Class<T> tClass) {
        return null;
    }

}
