/*
 * Forwards the Boolean from RoomDetailViewModel's getAnchorStateLive into PendantViewModel's
 * getHostFlag while lifecycleOwner is active. Both models come from findViewModel when it returns
 * one, and otherwise from ViewModelProvider on the supplied owner. The choice of owner therefore
 * decides which shared instances are linked. The constructor registers one observer and keeps no
 * reference to it. The source LiveData removes it when lifecycleOwner is destroyed.
 */
package com.netease.cloudmusic.live.demo.room.pendant;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

 public class PendantToggleBinder {

    /**
     * Fragment-scoped: both models come from the fragment's own store.
     */
    public PendantToggleBinder(Fragment fragment,LifecycleOwner lifecycleOwner) {
        PendantViewModel _find_view_model = findViewModel(PendantViewModel.class);
        if (_find_view_model == null && fragment != null) {
            _find_view_model = new ViewModelProvider(fragment).get(PendantViewModel.class);
        }
        PendantViewModel model = _find_view_model;
        // Resolved independently of the target, so an override may return one model while the
        // provider supplies the other.
        RoomDetailViewModel $source_find_view_model = findViewModel(RoomDetailViewModel.class);
        if ($source_find_view_model == null && fragment != null) {
            $source_find_view_model = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        RoomDetailViewModel $source_model = $source_find_view_model;
        // Returning here leaves the host flag unbound for this binder's lifetime.
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // The Boolean is copied unchanged, null included, so the target can hold null as
                // well as true or false.
                model.getHostFlag().setValue(value);
            }
        };
        // A value already in the source is delivered once the owner reaches STARTED.
        $source_model.getAnchorStateLive().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Activity scope lets every fragment of the activity see the same host flag.
     */
    public PendantToggleBinder(FragmentActivity activity,LifecycleOwner lifecycleOwner) {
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
                model.getHostFlag().setValue(value);
            }
        };
        $source_model.getAnchorStateLive().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Reached for owners other than Fragment and FragmentActivity, because those argument types
     * pick their more specific overloads.
     */
    public PendantToggleBinder(ViewModelStoreOwner activity,LifecycleOwner lifecycleOwner) {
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
                model.getHostFlag().setValue(value);
            }
        };
        $source_model.getAnchorStateLive().observe(lifecycleOwner, $type_event_observer);
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> tClass) {
        return null;
    }
}
