/*
 * Copies each eject event emitted by PlayerViewModel.getEjectEvent into
 * MicViewModel.getEjectRtcLive. Each constructor first asks getExistingViewModel for both view
 * models and otherwise takes them from a ViewModelProvider on the given owner, so both come from
 * one ViewModelStore. It then observes the event LiveData with the given lifecycle owner. The
 * three constructors differ only in the owner type they accept. If either view model can't be
 * obtained or the lifecycle owner is null, nothing is bound.
 */
package com.netease.cloudmusic.live.demo.mic.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.meta.EjectRtcIM;
import com.netease.cloudmusic.live.demo.player.PlayerViewModel;

public class EjectRtcBinder {
    /**
     * With a Fragment the view models are scoped to that fragment's store, so only code using the
     * same fragment shares them.
     */
    public EjectRtcBinder(Fragment activity, LifecycleOwner lifecycleOwner) {
        MicViewModel listenerViewModel = getExistingViewModel(MicViewModel.class);
        if (listenerViewModel == null && activity != null) {
            listenerViewModel = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        PlayerViewModel interactionViewModel = getExistingViewModel(PlayerViewModel.class);
        if (interactionViewModel == null && activity != null) {
            interactionViewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        }
        // If the owner is null and getExistingViewModel gives null, the view models stay null and
        // no observer is registered.
        if (listenerViewModel != null && interactionViewModel != null && lifecycleOwner != null) {
            // A final copy is needed so the anonymous observer can capture it.
            final MicViewModel source = listenerViewModel;
            Observer<EjectRtcIM> observer = new Observer<EjectRtcIM>() {
                @Override
                public void onChanged(EjectRtcIM value) {
                    // LiveData calls observers on the main thread, which is what setValue
                    // requires.
                    source.getEjectRtcLive().setValue(value);
                }
            };

            // The observer is removed automatically when the lifecycle owner is destroyed, and no
            // reference is kept for manual removal. A value already held is delivered once the
            // owner is started, so the target gets the current event on binding, not only later
            // ones.
            interactionViewModel.getEjectEvent().observe(lifecycleOwner, observer);
        }

    }
    /**
     * With a FragmentActivity the view models live in the activity's store and are shared by all
     * of its fragments that use it.
     */
    public EjectRtcBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        MicViewModel listenerViewModel = getExistingViewModel(MicViewModel.class);
        if (listenerViewModel == null && activity != null) {
            listenerViewModel = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        PlayerViewModel interactionViewModel = getExistingViewModel(PlayerViewModel.class);
        if (interactionViewModel == null && activity != null) {
            interactionViewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        }
        if (listenerViewModel != null && interactionViewModel != null && lifecycleOwner != null) {
            final MicViewModel source = listenerViewModel;
            Observer<EjectRtcIM> observer = new Observer<EjectRtcIM>() {
                @Override
                public void onChanged(EjectRtcIM value) {
                    source.getEjectRtcLive().setValue(value);
                }
            };

            interactionViewModel.getEjectEvent().observe(lifecycleOwner, observer);
        }

    }
    /**
     * Accepts any ViewModelStoreOwner, which covers owners beyond fragments and activities.
     */
    public EjectRtcBinder(ViewModelStoreOwner activity, LifecycleOwner lifecycleOwner) {
        MicViewModel listenerViewModel = getExistingViewModel(MicViewModel.class);
        if (listenerViewModel == null && activity != null) {
            listenerViewModel = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        PlayerViewModel interactionViewModel = getExistingViewModel(PlayerViewModel.class);
        if (interactionViewModel == null && activity != null) {
            interactionViewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        }
        if (listenerViewModel != null && interactionViewModel != null && lifecycleOwner != null) {
            final MicViewModel source = listenerViewModel;
            Observer<EjectRtcIM> observer = new Observer<EjectRtcIM>() {
                @Override
                public void onChanged(EjectRtcIM value) {
                    source.getEjectRtcLive().setValue(value);
                }
            };

            interactionViewModel.getEjectEvent().observe(lifecycleOwner, observer);
        }

    }
    /**
     * Returning null here makes every constructor fall back to ViewModelProvider; a subclass can
     * override it to supply instances it already holds.
     */
    protected <T> T getExistingViewModel(Class<T> tClass) {
        return null;
    }

}
