/*
 * Relays eject events from the player view model into the sticker view model's eject LiveData.
 * Each constructor resolves both view models from one store owner and observes the player's eject
 * event under the given lifecycle owner, copying every event into the sticker side. No reference
 * to either model or the observer is kept, so the binding lives exactly as long as the lifecycle
 * owner.
 */
package com.netease.cloudmusic.live.demo.sticker.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.meta.EjectRtcIM;
import com.netease.cloudmusic.live.demo.player.PlayerViewModel;

public class StickerPlayerBinder {

    public StickerPlayerBinder(Fragment fragment, LifecycleOwner owner) {
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        // findViewModel returns null here, so the sticker model is the fragment's own instance,
        // created on first request.
        if (stickerViewModel == null && fragment != null) {
            stickerViewModel = new ViewModelProvider(fragment).get(StickerViewModel.class);
        }
        PlayerViewModel playerViewModel = findViewModel(PlayerViewModel.class);
        if (playerViewModel == null && fragment != null) {
            playerViewModel = new ViewModelProvider(fragment).get(PlayerViewModel.class);
        }
        // Any missing view model or a null owner means no observer is registered and no error is
        // raised.
        if (stickerViewModel != null && playerViewModel != null && owner != null) {
            // A final copy is required because the anonymous observer cannot capture the
            // reassigned stickerViewModel.
            final StickerViewModel captured = stickerViewModel;
            Observer<EjectRtcIM> observer = new Observer<EjectRtcIM>() {
                @Override
                public void onChanged(EjectRtcIM im) {
                    // Events are passed as they arrive, null included, through setValue, which is
                    // legal here because LiveData calls onChanged on the main thread.
                    captured.getEjectLive().setValue(im);
                }
            };
            // If the eject event already holds a value when the owner becomes active, that value
            // is delivered too, not only events that arrive later.
            playerViewModel.getEjectEvent()
                .observe(owner, observer);
        }
    }

    /**
     * Overridable lookup; the null result here sends every constructor to ViewModelProvider.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }

    /**
     * Activity-scoped version: both models are those shared across the activity's fragments.
     */
    public StickerPlayerBinder(FragmentActivity activity, LifecycleOwner owner) {
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        if (stickerViewModel == null && activity != null) {
            stickerViewModel = new ViewModelProvider(activity).get(StickerViewModel.class);
        }
        PlayerViewModel playerViewModel = findViewModel(PlayerViewModel.class);
        if (playerViewModel == null && activity != null) {
            playerViewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        }
        if (stickerViewModel != null && playerViewModel != null && owner != null) {
            final StickerViewModel captured = stickerViewModel;
            Observer<EjectRtcIM> observer = new Observer<EjectRtcIM>() {
                @Override
                public void onChanged(EjectRtcIM im) {
                    captured.getEjectLive().setValue(im);
                }
            };
            playerViewModel.getEjectEvent()
                .observe(owner, observer);
        }
    }

    /**
     * Works for any ViewModelStoreOwner, with the models scoped to that owner's store.
     */
    public StickerPlayerBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner owner) {
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        if (stickerViewModel == null && vmsOwner != null) {
            stickerViewModel = new ViewModelProvider(vmsOwner).get(StickerViewModel.class);
        }
        PlayerViewModel playerViewModel = findViewModel(PlayerViewModel.class);
        if (playerViewModel == null && vmsOwner != null) {
            playerViewModel = new ViewModelProvider(vmsOwner).get(PlayerViewModel.class);
        }
        if (stickerViewModel != null && playerViewModel != null && owner != null) {
            final StickerViewModel captured = stickerViewModel;
            Observer<EjectRtcIM> observer = new Observer<EjectRtcIM>() {
                @Override
                public void onChanged(EjectRtcIM value) {
                    captured.getEjectLive().setValue(value);
                }
            };
            playerViewModel.getEjectEvent()
                .observe(owner, observer);
        }
    }
}
