/*
 * Pushes the session title from RoomDetailViewModel into MicViewModel's session id: each string
 * emitted by getSessionTitleLive is set on getSessionIdLive. Each constructor tries
 * getExistingViewModel for both view models and otherwise takes them from a ViewModelProvider on
 * the given owner, so both share one store. It then observes with the lifecycle owner. The three
 * constructors differ only in the owner type. With no view model or a null lifecycle owner,
 * nothing is bound.
 */
package com.netease.cloudmusic.live.demo.mic.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class RoomStringBinder {
    /**
     * A Fragment owner scopes both view models to that fragment.
     */
    public RoomStringBinder(Fragment activity, LifecycleOwner lifecycleOwner) {
        MicViewModel listenerViewModel = getExistingViewModel(MicViewModel.class);
        if (listenerViewModel == null && activity != null) {
            listenerViewModel = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        RoomDetailViewModel interactionViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (interactionViewModel == null && activity != null) {
            interactionViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        // This guard fails when the owner is null and no existing view model is supplied.
        if (listenerViewModel != null && interactionViewModel != null && lifecycleOwner != null) {
            final MicViewModel source = listenerViewModel;
            // A null title is forwarded unchanged, since the observer does no filtering.
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    // Delivered on the main thread, where setValue must be called.
                    source.getSessionIdLive().setValue(value);
                }
            };

            // A title already present is delivered as soon as the lifecycle owner is started, so
            // the session id is filled in right after binding; observation ends when the owner is
            // destroyed.
            interactionViewModel.getSessionTitleLive().observe(lifecycleOwner, observer);
        }

    }
    /**
     * A FragmentActivity owner lets all fragments of that activity share these instances.
     */
    public RoomStringBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        MicViewModel listenerViewModel = getExistingViewModel(MicViewModel.class);
        if (listenerViewModel == null && activity != null) {
            listenerViewModel = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        RoomDetailViewModel interactionViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (interactionViewModel == null && activity != null) {
            interactionViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (listenerViewModel != null && interactionViewModel != null && lifecycleOwner != null) {
            final MicViewModel source = listenerViewModel;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    source.getSessionIdLive().setValue(value);
                }
            };

            interactionViewModel.getSessionTitleLive().observe(lifecycleOwner, observer);
        }

    }
    /**
     * Variant for any ViewModelStoreOwner, doing the same steps.
     */
    public RoomStringBinder(ViewModelStoreOwner activity, LifecycleOwner lifecycleOwner) {
        MicViewModel listenerViewModel = getExistingViewModel(MicViewModel.class);
        if (listenerViewModel == null && activity != null) {
            listenerViewModel = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        RoomDetailViewModel interactionViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (interactionViewModel == null && activity != null) {
            interactionViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (listenerViewModel != null && interactionViewModel != null && lifecycleOwner != null) {
            final MicViewModel source = listenerViewModel;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    source.getSessionIdLive().setValue(value);
                }
            };

            interactionViewModel.getSessionTitleLive().observe(lifecycleOwner, observer);
        }

    }
    /**
     * Returns null here, so ViewModelProvider always supplies the view models unless a subclass
     * overrides this.
     */
    protected <T> T getExistingViewModel(Class<T> tClass) {
        return null;
    }

}
