/*
 * Mirrors the room detail view model's room-info display state into the sticker view model's room
 * entry. Each constructor takes both view models from one store owner and observes the source
 * under the lifecycle owner, writing every emitted state into the target. The observer is not kept
 * in a field, so the lifecycle owner alone ends the link.
 */
package com.netease.cloudmusic.live.demo.sticker.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class StickerPanelBinder {

    public StickerPanelBinder(Fragment fragment, LifecycleOwner owner) {
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        // Because findViewModel yields null in this class, this falls back to the fragment-scoped
        // instance, which is created if the fragment has none yet; an activity-scoped model of the
        // same class is a separate object.
        if (stickerViewModel == null && fragment != null) {
            stickerViewModel = new ViewModelProvider(fragment).get(StickerViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // Without both models and a lifecycle owner the constructor quietly does nothing.
        if (stickerViewModel != null && roomDetailViewModel != null && owner != null) {
            // stickerViewModel is reassigned above, so the anonymous observer needs this
            // effectively final copy.
            final StickerViewModel captured = stickerViewModel;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState state) {
                    // A null state is written through unchanged, as onChanged does no check.
                    captured.getRoomEntry().setValue(state);
                }
            };
            // After the owner becomes active the current state, if any, arrives at once, followed
            // by each later one, all on the main thread where setValue must run.
            roomDetailViewModel.getRoomInfoDisplayLive()
                .observe(owner, observer);
        }
    }

    /**
     * Subclasses can override this to hand in view models they already hold; null makes each
     * constructor fall back to ViewModelProvider.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }

    /**
     * The same link built on the activity's store, so both models are the activity-wide instances.
     */
    public StickerPanelBinder(FragmentActivity activity, LifecycleOwner owner) {
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        if (stickerViewModel == null && activity != null) {
            stickerViewModel = new ViewModelProvider(activity).get(StickerViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && activity != null) {
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (stickerViewModel != null && roomDetailViewModel != null && owner != null) {
            final StickerViewModel captured = stickerViewModel;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState state) {
                    captured.getRoomEntry().setValue(state);
                }
            };
            roomDetailViewModel.getRoomInfoDisplayLive()
                .observe(owner, observer);
        }
    }

    /**
     * Generic form for any ViewModelStoreOwner; the scope of both models is whatever store that
     * owner provides.
     */
    public StickerPanelBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner owner) {
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        if (stickerViewModel == null && vmsOwner != null) {
            stickerViewModel = new ViewModelProvider(vmsOwner).get(StickerViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && vmsOwner != null) {
            roomDetailViewModel = new ViewModelProvider(vmsOwner).get(RoomDetailViewModel.class);
        }
        if (stickerViewModel != null && roomDetailViewModel != null && owner != null) {
            final StickerViewModel captured = stickerViewModel;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    captured.getRoomEntry().setValue(value);
                }
            };
            roomDetailViewModel.getRoomInfoDisplayLive()
                .observe(owner, observer);
        }
    }
}
