/*
 * Forwards the local user's seat state from MicViewModel.getSelfSeat into
 * StickerViewModel.getUserSeatStateLive each time it changes. The three constructors differ only
 * in which owner scopes the view models. Each asks findViewModel first and, on null, a
 * ViewModelProvider for the given fragment, activity or ViewModelStoreOwner. The observer is tied
 * to the LifecycleOwner and no reference to it is kept, so it runs until that owner is destroyed.
 */
package com.netease.cloudmusic.live.demo.sticker.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.MicMeta;

import unnamed.UserSeatState;

public class StickerLiveBinder {

    public StickerLiveBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        StickerViewModel target = findViewModel(StickerViewModel.class);
        // ViewModelProvider returns the instance already stored in this fragment or creates one
        // there, so sharing state with other screens depends on them using the same fragment as
        // owner.
        if (target == null && fragment != null) {
            target = new ViewModelProvider(fragment).get(StickerViewModel.class);
        }
        com.netease.cloudmusic.live.demo.mic.vm.MicViewModel source = findViewModel(com.netease.cloudmusic.live.demo.mic.vm.MicViewModel.class);
        if (source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(com.netease.cloudmusic.live.demo.mic.vm.MicViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            // Copied into a local because target is reassigned above, and the anonymous observer
            // can capture only effectively final variables.
            StickerViewModel finalTargetViewModel = target;
            Observer similar = new Observer<UserSeatState<MicMeta>>() {
                @Override
                public void onChanged(UserSeatState<MicMeta> value) {
                    // Values, null included, are passed on unchanged; LiveData calls onChanged on
                    // the main thread, which setValue requires.
                    finalTargetViewModel.getUserSeatStateLive().setValue(value);
                }
            };
            source.getSelfSeat().observe(lifecycleOwner, similar);
        }
    }

    /**
     * Same steps as the Fragment form, but both view models are scoped to the activity and shared
     * by everything that asks it for them.
     */
    public StickerLiveBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        StickerViewModel target = findViewModel(StickerViewModel.class);
        if (target == null && activity != null) {
            target = new ViewModelProvider(activity).get(StickerViewModel.class);
        }
        com.netease.cloudmusic.live.demo.mic.vm.MicViewModel source = findViewModel(com.netease.cloudmusic.live.demo.mic.vm.MicViewModel.class);
        if (source == null && activity != null) {
            source = new ViewModelProvider(activity).get(com.netease.cloudmusic.live.demo.mic.vm.MicViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            StickerViewModel finalTargetViewModel = target;
            Observer similar = new Observer<UserSeatState<MicMeta>>() {
                @Override
                public void onChanged(UserSeatState<MicMeta> value) {
                    finalTargetViewModel.getUserSeatStateLive().setValue(value);
                }
            };
            source.getSelfSeat().observe(lifecycleOwner, similar);
        }
    }

    /**
     * Accepts any ViewModelStoreOwner; for an argument statically typed as Fragment or
     * FragmentActivity, the overloads above are picked instead.
     */
    public StickerLiveBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        StickerViewModel target = findViewModel(StickerViewModel.class);
        if (target == null && viewModelStoreOwner != null) {
            target = new ViewModelProvider(viewModelStoreOwner).get(StickerViewModel.class);
        }
        com.netease.cloudmusic.live.demo.mic.vm.MicViewModel source = findViewModel(com.netease.cloudmusic.live.demo.mic.vm.MicViewModel.class);
        if (source == null && viewModelStoreOwner != null) {
            source = new ViewModelProvider(viewModelStoreOwner).get(com.netease.cloudmusic.live.demo.mic.vm.MicViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            StickerViewModel finalTargetViewModel = target;
            Observer similar = new Observer<UserSeatState<MicMeta>>() {
                @Override
                public void onChanged(UserSeatState<MicMeta> value) {
                    finalTargetViewModel.getUserSeatStateLive().setValue(value);
                }
            };
            source.getSelfSeat().observe(lifecycleOwner, similar);
        }
    }

    /**
     * Returns null, so unless a subclass overrides it, each constructor falls back to
     * ViewModelProvider.
     */
    protected <T> T findViewModel(Class<T> modelClass) {
        return null;
    }

}
