/*
 * Mirrors each RoomDetail from RoomDetailViewModel's getRoomInfo into RoomOperatorViewModel's
 * getRoomDetail for as long as lifecycleOwner lives. Each constructor resolves the target model
 * and then the source model: first through findViewModel, and if that gives null, through
 * ViewModelProvider on the supplied owner. Two binders built on the same owner therefore see the
 * same two instances. The binder keeps no state of its own. Once the observer is attached, the
 * source LiveData holds it and removes it when lifecycleOwner reaches DESTROYED.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetail;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

 public class RoomDetailBinder {

    /**
     * Uses the fragment's store, so the target differs from an activity-scoped
     * RoomOperatorViewModel that other screens may read.
     */
    public RoomDetailBinder(Fragment fragment,LifecycleOwner lifecycleOwner) {
        RoomOperatorViewModel _find_view_model = findViewModel(RoomOperatorViewModel.class);
        if (_find_view_model == null && fragment != null) {
            _find_view_model = new ViewModelProvider(fragment).get(RoomOperatorViewModel.class);
        }
        RoomOperatorViewModel model = _find_view_model;
        // The source is resolved the same way as the target, but each is resolved independently.
        // An override may return one model and leave the other to the provider.
        RoomDetailViewModel $source_find_view_model = findViewModel(RoomDetailViewModel.class);
        if ($source_find_view_model == null && fragment != null) {
            $source_find_view_model = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        RoomDetailViewModel $source_model = $source_find_view_model;
        // If lifecycleOwner is null, or either model cannot be obtained, nothing is observed, and
        // later room details never reach the target.
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<RoomDetail>() {
            @Override
            public void onChanged(RoomDetail value) {
                // Each emission replaces the target value. No comparison with the previous detail
                // is made, so equal details still notify the target's observers again.
                model.getRoomDetail().setValue(value);
            }
        };
        // Observing before the owner starts is allowed. Delivery waits until the owner is at least
        // STARTED, and then the latest room detail arrives.
        $source_model.getRoomInfo().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Activity scope lets room details reach RoomOperatorViewModel users in every fragment of the
     * same activity.
     */
    public RoomDetailBinder(FragmentActivity activity,LifecycleOwner lifecycleOwner) {
        RoomOperatorViewModel _find_view_model = findViewModel(RoomOperatorViewModel.class);
        if (_find_view_model == null && activity != null) {
            _find_view_model = new ViewModelProvider(activity).get(RoomOperatorViewModel.class);
        }
        RoomOperatorViewModel model = _find_view_model;
        RoomDetailViewModel $source_find_view_model = findViewModel(RoomDetailViewModel.class);
        if ($source_find_view_model == null && activity != null) {
            $source_find_view_model = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        RoomDetailViewModel $source_model = $source_find_view_model;
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<RoomDetail>() {
            @Override
            public void onChanged(RoomDetail value) {
                model.getRoomDetail().setValue(value);
            }
        };
        $source_model.getRoomInfo().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Called for owners that are neither a Fragment nor a FragmentActivity, since those argument
     * types select their own overloads.
     */
    public RoomDetailBinder(ViewModelStoreOwner activity,LifecycleOwner lifecycleOwner) {
        RoomOperatorViewModel _find_view_model = findViewModel(RoomOperatorViewModel.class);
        if (_find_view_model == null && activity != null) {
            _find_view_model = new ViewModelProvider(activity).get(RoomOperatorViewModel.class);
        }
        RoomOperatorViewModel model = _find_view_model;
        RoomDetailViewModel $source_find_view_model = findViewModel(RoomDetailViewModel.class);
        if ($source_find_view_model == null && activity != null) {
            $source_find_view_model = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        RoomDetailViewModel $source_model = $source_find_view_model;
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<RoomDetail>() {
            @Override
            public void onChanged(RoomDetail value) {
                model.getRoomDetail().setValue(value);
            }
        };
        $source_model.getRoomInfo().observe(lifecycleOwner, $type_event_observer);
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> tClass) {
        return null;
    }
}
