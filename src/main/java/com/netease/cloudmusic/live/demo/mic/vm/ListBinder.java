/*
 * Mirrors the speaker list of PlayerViewModel into MicViewModel: each list emitted by getSpeakers
 * is set on getMicUsersLive. Each constructor resolves both view models, first via
 * getExistingViewModel and otherwise from a ViewModelProvider on the given owner, then observes
 * with the lifecycle owner. The three constructors take different owner types but run the same
 * steps. Binding is skipped when a view model is missing or the lifecycle owner is null.
 */
package com.netease.cloudmusic.live.demo.mic.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.player.PlayerViewModel;

import java.util.List;

public class ListBinder {
    /**
     * Fragment owner: the view models come from the fragment's own store.
     */
    public ListBinder(Fragment activity, LifecycleOwner lifecycleOwner) {
        MicViewModel listenerViewModel = getExistingViewModel(MicViewModel.class);
        if (listenerViewModel == null && activity != null) {
            listenerViewModel = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        PlayerViewModel interactionViewModel = getExistingViewModel(PlayerViewModel.class);
        if (interactionViewModel == null && activity != null) {
            interactionViewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        }
        // All three values must be present; otherwise the constructor returns without observing.
        if (listenerViewModel != null && interactionViewModel != null && lifecycleOwner != null) {
            final MicViewModel source = listenerViewModel;
            // Raw List type: elements pass through unchecked and the same list object is handed
            // on, not copied.
            Observer<List> observer = new Observer<List>() {
                @Override
                public void onChanged(List value) {
                    // Runs on the main thread, as LiveData delivers there, so setValue is valid.
                    source.getMicUsersLive().setValue(value);
                }
            };

            // Bound to the lifecycle owner, so delivery stops when it is destroyed; a list already
            // held is pushed once the owner is started.
            interactionViewModel.getSpeakers().observe(lifecycleOwner, observer);
        }

    }
    /**
     * FragmentActivity owner: the view models are shared across the activity.
     */
    public ListBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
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
            Observer<List> observer = new Observer<List>() {
                @Override
                public void onChanged(List value) {
                    source.getMicUsersLive().setValue(value);
                }
            };

            interactionViewModel.getSpeakers().observe(lifecycleOwner, observer);
        }

    }
    /**
     * Generic ViewModelStoreOwner variant with the same steps.
     */
    public ListBinder(ViewModelStoreOwner activity, LifecycleOwner lifecycleOwner) {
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
            Observer<List> observer = new Observer<List>() {
                @Override
                public void onChanged(List value) {
                    source.getMicUsersLive().setValue(value);
                }
            };

            interactionViewModel.getSpeakers().observe(lifecycleOwner, observer);
        }

    }
    /**
     * Returns null, so ViewModelProvider supplies both view models unless a subclass overrides
     * this.
     */
    protected <T> T getExistingViewModel(Class<T> tClass) {
        return null;
    }

}
