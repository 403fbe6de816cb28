/*
 * Feeds the room detail view model's room info into the sticker view model's room detail LiveData.
 * Each constructor fetches both view models from one store owner and observes room info under the
 * given lifecycle owner, so every new RoomDetail is written into the sticker side. No field
 * retains the observer; the lifecycle owner decides how long updates flow.
 */
package com.netease.cloudmusic.live.demo.sticker.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetail;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class StickerRoomDetailBinder {

    public StickerRoomDetailBinder(Fragment fragment, LifecycleOwner owner) {
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        // Since findViewModel gives null in this class, the sticker model is looked up in the
        // fragment's own store and created there if absent; the activity's store would hand out a
        // different instance.
        if (stickerViewModel == null && fragment != null) {
            stickerViewModel = new ViewModelProvider(fragment).get(StickerViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // All three of the models and the owner must be present; otherwise the constructor returns
        // with nothing bound.
        if (stickerViewModel != null && roomDetailViewModel != null && owner != null) {
            // This copy exists because the anonymous class can only capture an effectively final
            // variable, and stickerViewModel is reassigned above.
            final StickerViewModel captured = stickerViewModel;
            Observer<RoomDetail> observer = new Observer<RoomDetail>() {
                @Override
                public void onChanged(RoomDetail detail) {
                    // A null detail is not filtered and reaches the target as null.
                    captured.getRoomDetail().setValue(detail);
                }
            };
            // When the owner turns active, any room info already set is delivered immediately,
            // then each update, on the main thread as setValue requires.
            roomDetailViewModel.getRoomInfo()
                .observe(owner, observer);
        }
    }

    /**
     * Subclasses may return existing view models here; the default null makes each lookup go
     * through ViewModelProvider.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }

    /**
     * Activity variant: both models come from the activity's store and are the same instances its
     * fragments get from the activity's provider.
     */
    public StickerRoomDetailBinder(FragmentActivity activity, LifecycleOwner owner) {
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
            Observer<RoomDetail> observer = new Observer<RoomDetail>() {
                @Override
                public void onChanged(RoomDetail detail) {
                    captured.getRoomDetail().setValue(detail);
                }
            };
            roomDetailViewModel.getRoomInfo()
                .observe(owner, observer);
        }
    }

    /**
     * Any ViewModelStoreOwner works here; the models live in that owner's store.
     */
    public StickerRoomDetailBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner owner) {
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
            Observer<RoomDetail> observer = new Observer<RoomDetail>() {
                @Override
                public void onChanged(RoomDetail value) {
                    captured.getRoomDetail().setValue(value);
                }
            };
            roomDetailViewModel.getRoomInfo()
                .observe(owner, observer);
        }
    }
}
