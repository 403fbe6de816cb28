/*
 * Mirrors the room detail view model's manager flag into the mic queue view model's applyEnabled,
 * so the two stay equal while the bound lifecycle is started. Every constructor looks up the queue
 * view model before the room detail one, each through findViewModel with a ViewModelProvider
 * fallback on the supplied owner. It then attaches one observer if both exist and lifecycleOwner
 * is non-null. The three constructors differ only in which store supplies the view models.
 */
package com.netease.cloudmusic.live.demo.mic.apply;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * Forwards whether the user manages the room (isManager) into the mic queue view model's
 * applyEnabled.
 */
public class ApplyFlagBinder {
    public ApplyFlagBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        // With this class's findViewModel the result is always null, so the fragment's store
        // decides the instance.
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && fragment != null) {
            queueViewModel = new ViewModelProvider(fragment).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            // Each constructor call creates a new observer, so two binders built against the same
            // view models register two observers that both write the same value.
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean enabled) {
                    // A null manager value is written through as null, not turned into false.
                    target.getApplyEnabled().setValue(enabled);
                }
            };
            // LiveData drops this observer when lifecycleOwner reaches destroyed, so no explicit
            // unbinding is needed.
            roomDetailViewModel.isManager().observe(lifecycleOwner, observer);
        }
    }

    public ApplyFlagBinder(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && fragmentActivity != null) {
            // Uses the activity's store. The queue view model reached here is a different instance
            // from the one a Fragment-based binder obtains from a fragment's own store.
            queueViewModel = new ViewModelProvider(fragmentActivity).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragmentActivity != null) {
            roomDetailViewModel = new ViewModelProvider(fragmentActivity).get(RoomDetailViewModel.class);
        }
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean enabled) {
                    target.getApplyEnabled().setValue(enabled);
                }
            };
            roomDetailViewModel.isManager().observe(lifecycleOwner, observer);
        }
    }

    public ApplyFlagBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && viewModelStoreOwner != null) {
            // Any ViewModelStoreOwner works here. Delivery timing still follows lifecycleOwner,
            // which need not be the same object.
            queueViewModel = new ViewModelProvider(viewModelStoreOwner).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean enabled) {
                    target.getApplyEnabled().setValue(enabled);
                }
            };
            roomDetailViewModel.isManager().observe(lifecycleOwner, observer);
        }
    }

    /**
     * Overridable lookup. A null result means no instance was supplied and triggers the provider
     * fallback.
     */
    protected <T> T findViewModel(Class<T> vmType) {
        return null;
    }
}
