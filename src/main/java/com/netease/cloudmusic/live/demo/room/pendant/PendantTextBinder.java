/*
 * Copies each String from RoomDetailViewModel's getSessionTitleLive into PendantViewModel's
 * getSubtitle while lifecycleOwner is active. Each constructor resolves the target and then the
 * source, first through findViewModel and then through ViewModelProvider on the supplied owner.
 * The owner's store decides which instances are shared with other binders. Nothing is kept in
 * fields. The source LiveData holds the observer and releases it when lifecycleOwner is destroyed.
 */
package com.netease.cloudmusic.live.demo.room.pendant;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

 public class PendantTextBinder {

    /**
     * Fragment-scoped: the subtitle lands in the fragment's own PendantViewModel.
     */
    public PendantTextBinder(Fragment fragment,LifecycleOwner lifecycleOwner) {
        PendantViewModel _find_view_model = findViewModel(PendantViewModel.class);
        if (_find_view_model == null && fragment != null) {
            _find_view_model = new ViewModelProvider(fragment).get(PendantViewModel.class);
        }
        PendantViewModel model = _find_view_model;
        // The provider may create a new RoomDetailViewModel here if the store has none yet, and
        // that new model then supplies the titles.
        RoomDetailViewModel $source_find_view_model = findViewModel(RoomDetailViewModel.class);
        if ($source_find_view_model == null && fragment != null) {
            $source_find_view_model = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        RoomDetailViewModel $source_model = $source_find_view_model;
        // A null lifecycleOwner, or a missing model, leaves the subtitle unbound.
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // Null and empty titles are forwarded unchanged, and each emission overwrites the
                // subtitle.
                model.getSubtitle().setValue(value);
            }
        };
        // The latest title already held by the source is delivered once the owner is started.
        $source_model.getSessionTitleLive().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Activity scope shares the subtitle with every fragment that reads PendantViewModel from the
     * activity.
     */
    public PendantTextBinder(FragmentActivity activity,LifecycleOwner lifecycleOwner) {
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
        Observer $type_event_observer = new Observer<String>() {
            @Override
            public void onChanged(String value) {
                model.getSubtitle().setValue(value);
            }
        };
        $source_model.getSessionTitleLive().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Reached only for owners that are not Fragment or FragmentActivity, because those argument
     * types select their own overloads.
     */
    public PendantTextBinder(ViewModelStoreOwner activity,LifecycleOwner lifecycleOwner) {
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
        Observer $type_event_observer = new Observer<String>() {
            @Override
            public void onChanged(String value) {
                model.getSubtitle().setValue(value);
            }
        };
        $source_model.getSessionTitleLive().observe(lifecycleOwner, $type_event_observer);
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> tClass) {
        return null;
    }
}
