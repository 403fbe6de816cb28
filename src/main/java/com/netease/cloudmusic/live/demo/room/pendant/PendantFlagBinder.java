/*
 * Mirrors the Boolean from RoomDetailViewModel's isPartyRoomLive into PendantViewModel's
 * getGuestFlag while lifecycleOwner is active. Both models are looked up through findViewModel
 * first, and otherwise through ViewModelProvider on the owner handed in. That owner decides which
 * store, and therefore which shared instances, are used. The constructor attaches one observer and
 * keeps nothing. The subscription lasts until lifecycleOwner is destroyed.
 */
package com.netease.cloudmusic.live.demo.room.pendant;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

 public class PendantFlagBinder {

    /**
     * Fragment-scoped: uses the fragment's store rather than the host activity's.
     */
    public PendantFlagBinder(Fragment fragment,LifecycleOwner lifecycleOwner) {
        PendantViewModel _find_view_model = findViewModel(PendantViewModel.class);
        if (_find_view_model == null && fragment != null) {
            _find_view_model = new ViewModelProvider(fragment).get(PendantViewModel.class);
        }
        PendantViewModel model = _find_view_model;
        // Looked up even if the target came from findViewModel; an override may supply one model
        // and leave the other to the provider.
        RoomDetailViewModel $source_find_view_model = findViewModel(RoomDetailViewModel.class);
        if ($source_find_view_model == null && fragment != null) {
            $source_find_view_model = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        RoomDetailViewModel $source_model = $source_find_view_model;
        // With a null lifecycleOwner or a model that cannot be found, the flag is never forwarded.
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // The Boolean is passed through as is, so the target can hold null as well as true
                // or false.
                model.getGuestFlag().setValue(value);
            }
        };
        // If the source already holds a value, it is delivered as soon as the owner is started.
        $source_model.isPartyRoomLive().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Activity scope lets fragments of the same activity read the same guest flag.
     */
    public PendantFlagBinder(FragmentActivity activity,LifecycleOwner lifecycleOwner) {
        PendantViewModel _find_view_model = findViewModel(PendantViewModel.class);
        if (_find_view_model == null && activity != null) {
            _find_view_model = new ViewModelProvider(activity).get(PendantViewModel.class);
        }
        PendantViewModel model = _find_view_model;
        RoomDetailViewModel $source_find_view_model = findViewModel(RoomDetailViewModel.class);
        if ($source_find_view_model == null && activity != null) {
            $source_find_view_model = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        RoomDetailViewModel $source_model = $source_find_view_model;
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                model.getGuestFlag().setValue(value);
            }
        };
        $source_model.isPartyRoomLive().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Used when the owner is neither a Fragment nor a FragmentActivity, since those types pick
     * their own overloads.
     */
    public PendantFlagBinder(ViewModelStoreOwner activity,LifecycleOwner lifecycleOwner) {
        PendantViewModel _find_view_model = findViewModel(PendantViewModel.class);
        if (_find_view_model == null && activity != null) {
            _find_view_model = new ViewModelProvider(activity).get(PendantViewModel.class);
        }
        PendantViewModel model = _find_view_model;
        RoomDetailViewModel $source_find_view_model = findViewModel(RoomDetailViewModel.class);
        if ($source_find_view_model == null && activity != null) {
            $source_find_view_model = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        RoomDetailViewModel $source_model = $source_find_view_model;
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                model.getGuestFlag().setValue(value);
            }
        };
        $source_model.isPartyRoomLive().observe(lifecycleOwner, $type_event_observer);
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> tClass) {
        return null;
    }
}
