/*
 * Forwards each RoomEntryState from RoomDetailViewModel's getRoomInfoDisplayLive into
 * PendantViewModel's getSessionEvents while lifecycleOwner is active. Each constructor resolves
 * the PendantViewModel target and then the RoomDetailViewModel source, trying findViewModel before
 * a ViewModelProvider on the given owner. Several pendant binders built on one owner therefore
 * share the same two instances. The constructor does all the work. The observer is held only by
 * the source LiveData, which drops it when lifecycleOwner is destroyed.
 */
package com.netease.cloudmusic.live.demo.room.pendant;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

 public class PendantEventBinder {

    /**
     * Fragment scope: the pendant and room-detail models here are the fragment's own, separate
     * from those in the host activity's store.
     */
    public PendantEventBinder(Fragment fragment,LifecycleOwner lifecycleOwner) {
        PendantViewModel _find_view_model = findViewModel(PendantViewModel.class);
        if (_find_view_model == null && fragment != null) {
            // ViewModelProvider.get reuses the instance already stored for PendantViewModel and
            // only creates one if none exists.
            _find_view_model = new ViewModelProvider(fragment).get(PendantViewModel.class);
        }
        PendantViewModel model = _find_view_model;
        RoomDetailViewModel $source_find_view_model = findViewModel(RoomDetailViewModel.class);
        if ($source_find_view_model == null && fragment != null) {
            $source_find_view_model = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        RoomDetailViewModel $source_model = $source_find_view_model;
        // Both models are resolved, and possibly created, before this check. When it fails, the
        // binder simply never subscribes.
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<RoomEntryState>() {
            @Override
            public void onChanged(RoomEntryState value) {
                // Runs on the main thread as LiveData dispatches it. Null entry states pass
                // through unchanged.
                model.getSessionEvents().setValue(value);
            }
        };
        // A value already held by the source is delivered once the owner is started, so the target
        // does not wait for the next change.
        $source_model.getRoomInfoDisplayLive().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Activity scope shares both models with every fragment that resolves them from the same
     * activity.
     */
    public PendantEventBinder(FragmentActivity activity,LifecycleOwner lifecycleOwner) {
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
        Observer $type_event_observer = new Observer<RoomEntryState>() {
            @Override
            public void onChanged(RoomEntryState value) {
                model.getSessionEvents().setValue(value);
            }
        };
        $source_model.getRoomInfoDisplayLive().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Reached for owners other than Fragment and FragmentActivity, which select their more
     * specific overloads.
     */
    public PendantEventBinder(ViewModelStoreOwner activity,LifecycleOwner lifecycleOwner) {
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
        Observer $type_event_observer = new Observer<RoomEntryState>() {
            @Override
            public void onChanged(RoomEntryState value) {
                model.getSessionEvents().setValue(value);
            }
        };
        $source_model.getRoomInfoDisplayLive().observe(lifecycleOwner, $type_event_observer);
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> tClass) {
        return null;
    }
}
