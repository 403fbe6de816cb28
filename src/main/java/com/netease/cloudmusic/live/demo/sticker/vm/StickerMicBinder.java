/*
 * Copies the mic view model's position-offset map into the sticker view model's mic map whenever
 * it changes, for as long as the given lifecycle owner lives. Each constructor resolves both view
 * models from one store owner (a fragment, an activity or any ViewModelStoreOwner), then registers
 * one observer. No field holds either model, so the lifecycle owner alone bounds the link.
 */
package com.netease.cloudmusic.live.demo.sticker.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;

import java.util.Map;

public class StickerMicBinder {

    public StickerMicBinder(Fragment fragment, LifecycleOwner owner) {
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        // findViewModel yields null here, so the sticker model comes from the fragment's store,
        // where it is created on first use and shared only with other callers of that fragment's
        // provider.
        if (stickerViewModel == null && fragment != null) {
            stickerViewModel = new ViewModelProvider(fragment).get(StickerViewModel.class);
        }
        MicViewModel micViewModel = findViewModel(MicViewModel.class);
        if (micViewModel == null && fragment != null) {
            micViewModel = new ViewModelProvider(fragment).get(MicViewModel.class);
        }
        // Missing view models or a null owner leave the binder inert, with no error.
        if (stickerViewModel != null && micViewModel != null && owner != null) {
            // Reassignment above means stickerViewModel is not effectively final, so the anonymous
            // observer captures this copy instead.
            final StickerViewModel captured = stickerViewModel;
            Observer<Map> observer = new Observer<Map>() {
                @Override
                public void onChanged(Map map) {
                    // The raw Map is forwarded unchecked, and a null value is passed through as it
                    // is.
                    captured.getMicMap().setValue(map);
                }
            };
            // LiveData sends the latest map as soon as the owner is active, then every change;
            // onChanged runs on the main thread, which setValue requires.
            micViewModel.getPositionOffsetLive()
                .observe(owner, observer);
        }
    }

    /**
     * Hook for a subclass to supply existing view models; returning null sends each lookup to
     * ViewModelProvider.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }

    /**
     * Activity-scoped variant: the models are the ones each fragment of the activity gets from the
     * activity's provider.
     */
    public StickerMicBinder(FragmentActivity activity, LifecycleOwner owner) {
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        if (stickerViewModel == null && activity != null) {
            stickerViewModel = new ViewModelProvider(activity).get(StickerViewModel.class);
        }
        MicViewModel micViewModel = findViewModel(MicViewModel.class);
        if (micViewModel == null && activity != null) {
            micViewModel = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        if (stickerViewModel != null && micViewModel != null && owner != null) {
            final StickerViewModel captured = stickerViewModel;
            Observer<Map> observer = new Observer<Map>() {
                @Override
                public void onChanged(Map map) {
                    captured.getMicMap().setValue(map);
                }
            };
            micViewModel.getPositionOffsetLive()
                .observe(owner, observer);
        }
    }

    public StickerMicBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner owner) {
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        if (stickerViewModel == null && vmsOwner != null) {
            stickerViewModel = new ViewModelProvider(vmsOwner).get(StickerViewModel.class);
        }
        MicViewModel micViewModel = findViewModel(MicViewModel.class);
        if (micViewModel == null && vmsOwner != null) {
            micViewModel = new ViewModelProvider(vmsOwner).get(MicViewModel.class);
        }
        if (stickerViewModel != null && micViewModel != null && owner != null) {
            final StickerViewModel captured = stickerViewModel;
            Observer<Map> observer = new Observer<Map>() {
                @Override
                public void onChanged(Map value) {
                    captured.getMicMap().setValue(value);
                }
            };
            micViewModel.getPositionOffsetLive()
                .observe(owner, observer);
        }
    }
}
