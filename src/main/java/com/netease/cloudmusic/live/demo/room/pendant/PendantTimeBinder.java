/*
 * Builds one LiveData subscription per instance, entirely inside the constructor. It obtains the
 * target and source models through findViewModel, or otherwise from a ViewModelProvider on the
 * owner passed in, and attaches an observer to the source. Because ViewModelProvider returns the
 * instance already in that owner's store, other binders on the same owner share these models. No
 * field keeps the models or the observer. The source LiveData holds the observer until
 * lifecycleOwner is destroyed.
 */
package com.netease.cloudmusic.live.demo.room.pendant;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

 /**
  * Forwards the Long from RoomDetailViewModel's getLiveRoomNo into PendantViewModel's
  * getCoinCount for the life of lifecycleOwner. Constructors differ only in the scoping store
  * owner.
  */
 public class PendantTimeBinder {

    /**
     * Scoped to the fragment's store, so these models are separate from the activity's.
     */
    public PendantTimeBinder(Fragment fragment,LifecycleOwner lifecycleOwner) {
        PendantViewModel _find_view_model = findViewModel(PendantViewModel.class);
        if (_find_view_model == null && fragment != null) {
            // ViewModelProvider.get creates PendantViewModel only when the store has none yet.
            _find_view_model = new ViewModelProvider(fragment).get(PendantViewModel.class);
        }
        PendantViewModel model = _find_view_model;
        // The source lookup follows the same two steps. Both lookups finish before the null check
        // below.
        RoomDetailViewModel $source_find_view_model = findViewModel(RoomDetailViewModel.class);
        if ($source_find_view_model == null && fragment != null) {
            $source_find_view_model = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        RoomDetailViewModel $source_model = $source_find_view_model;
        // If lifecycleOwner is null, or either model is unavailable, the constructor returns and
        // nothing is forwarded.
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<Long>() {
            @Override
            public void onChanged(Long value) {
                // The Long is passed through without conversion. A null is forwarded as null, so
                // the target cannot be relied on to be non-null.
                model.getCoinCount().setValue(value);
            }
        };
        // Once the owner is started, the source's current value, if any, is delivered right away.
        $source_model.getLiveRoomNo().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Activity scope shares both models with the activity's fragments.
     */
    public PendantTimeBinder(FragmentActivity activity,LifecycleOwner lifecycleOwner) {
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
        Observer $type_event_observer = new Observer<Long>() {
            @Override
            public void onChanged(Long value) {
                model.getCoinCount().setValue(value);
            }
        };
        $source_model.getLiveRoomNo().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Used for store owners that are neither a Fragment nor a FragmentActivity, since those types
     * select their own overloads.
     */
    public PendantTimeBinder(ViewModelStoreOwner activity,LifecycleOwner lifecycleOwner) {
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
        Observer $type_event_observer = new Observer<Long>() {
            @Override
            public void onChanged(Long value) {
                model.getCoinCount().setValue(value);
            }
        };
        $source_model.getLiveRoomNo().observe(lifecycleOwner, $type_event_observer);
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> tClass) {
        return null;
    }
}
