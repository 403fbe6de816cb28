/*
 * Copies the room's session title, the same source PetsDetailBinder observes, into the sticker
 * view model's title LiveData. Each constructor obtains both view models from one store owner,
 * then observes the title under the given lifecycle owner and writes every value to the sticker
 * side. No field keeps the observer, so the lifecycle owner sets how long the copying lasts.
 */
package com.netease.cloudmusic.live.demo.sticker.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class StickerTextBinder {

    public StickerTextBinder(Fragment fragment, LifecycleOwner owner) {
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        // findViewModel returns null in this class, so the sticker model is the fragment-scoped
        // instance, created on first request and distinct from any activity-scoped one.
        if (stickerViewModel == null && fragment != null) {
            stickerViewModel = new ViewModelProvider(fragment).get(StickerViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // A missing model or null owner makes the constructor a no-op with no error.
        if (stickerViewModel != null && roomDetailViewModel != null && owner != null) {
            // stickerViewModel is reassigned above and so is not effectively final; the observer
            // captures this copy.
            final StickerViewModel captured = stickerViewModel;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // Titles, null among them, are written unchanged; setValue works here because
                    // LiveData calls onChanged on the main thread.
                    captured.getTitleLive().setValue(s);
                }
            };
            // A title already set is delivered as soon as the owner is active, then each later
            // change.
            roomDetailViewModel.getSessionTitleLive()
                .observe(owner, observer);
        }
    }

    /**
     * Override point for supplying existing view models; null sends every lookup to
     * ViewModelProvider.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }

    /**
     * Activity-scoped form: the models are the activity-wide instances its fragments share.
     */
    public StickerTextBinder(FragmentActivity activity, LifecycleOwner owner) {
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
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    captured.getTitleLive().setValue(s);
                }
            };
            roomDetailViewModel.getSessionTitleLive()
                .observe(owner, observer);
        }
    }

    /**
     * Accepts any ViewModelStoreOwner, with both models scoped to that owner's store.
     */
    public StickerTextBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner owner) {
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
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    captured.getTitleLive().setValue(value);
                }
            };
            roomDetailViewModel.getSessionTitleLive()
                .observe(owner, observer);
        }
    }
}
