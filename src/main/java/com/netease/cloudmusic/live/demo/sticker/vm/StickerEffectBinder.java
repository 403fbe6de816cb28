package com.netease.cloudmusic.live.demo.sticker.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;

/**
 * Hands the user's own seat from MicViewModel to StickerViewModel, which shoots stickers from it.
 * Fragment and FragmentActivity are ViewModelStoreOwners too, so one constructor serves them all.
 */
public class StickerEffectBinder {

    public StickerEffectBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        StickerViewModel viewModel = findViewModel(StickerViewModel.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(StickerViewModel.class);
        }
        MicViewModel source = findViewModel(MicViewModel.class);
        if (source == null && storeOwner != null) {
            source = new ViewModelProvider(storeOwner).get(MicViewModel.class);
        }
        if (viewModel == null || source == null || owner == null) {
            return;
        }
        final StickerViewModel target = viewModel;
        source.getSelfSeatLive().observe(owner, new Observer<unnamed.UserSeatState<com.netease.cloudmusic.live.demo.mic.MicMeta>>() {
            @Override
            public void onChanged(unnamed.UserSeatState<com.netease.cloudmusic.live.demo.mic.MicMeta> value) {
                target.getUserSeatStateLive().setValue(value);
            }
        });
    }

    // Returns a preset view model, or null so that one is obtained through ViewModelProvider.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        return null;
    }
}
