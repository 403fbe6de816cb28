/*
 * Copies each UserSeatState emitted by MicViewModel's getSelfSeatLive into RoomOperatorViewModel's
 * getMicEvents while the given LifecycleOwner is active. Each constructor first asks findViewModel
 * for both models, then falls back to a ViewModelProvider scoped to the fragment, activity or
 * store owner passed in. As a result, the binder shares model instances with any other code that
 * uses the same owner. All work happens in the constructor. No field keeps the models or the
 * observer, so the subscription belongs to the source LiveData and ends when lifecycleOwner is
 * destroyed.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;

import unnamed.UserSeatState;

 public class MicStateBinder {

    /**
     * Fragment-scoped overload: models come from the fragment's own store, so they are separate
     * instances from those the host activity holds for the same classes.
     */
    public MicStateBinder(Fragment fragment,LifecycleOwner lifecycleOwner) {
        RoomOperatorViewModel _find_view_model = findViewModel(RoomOperatorViewModel.class);
        if (_find_view_model == null && fragment != null) {
            // ViewModelProvider.get returns the instance already in the fragment's store for this
            // class and only creates one on the first request.
            _find_view_model = new ViewModelProvider(fragment).get(RoomOperatorViewModel.class);
        }
        RoomOperatorViewModel model = _find_view_model;
        // Both lookups run before any null check. A provider may therefore create both models even
        // when the constructor then returns early.
        MicViewModel $source_find_view_model = findViewModel(MicViewModel.class);
        if ($source_find_view_model == null && fragment != null) {
            $source_find_view_model = new ViewModelProvider(fragment).get(MicViewModel.class);
        }
        MicViewModel $source_model = $source_find_view_model;
        // If lifecycleOwner is null, or if no store owner was given and findViewModel found
        // nothing, the constructor returns without subscribing and the binder has no effect.
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<UserSeatState>() {
            @Override
            public void onChanged(UserSeatState value) {
                // LiveData dispatches this on the main thread, which setValue requires. A null
                // seat state is forwarded unchanged.
                model.getMicEvents().setValue(value);
            }
        };
        // If the source already holds a value, LiveData delivers it once the owner is started, so
        // the target is filled right away rather than on the next change.
        $source_model.getSelfSeatLive().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Activity-scoped overload: the models are the same instances any fragment gets when it asks
     * the host activity's provider.
     */
    public MicStateBinder(FragmentActivity activity,LifecycleOwner lifecycleOwner) {
        RoomOperatorViewModel _find_view_model = findViewModel(RoomOperatorViewModel.class);
        if (_find_view_model == null && activity != null) {
            _find_view_model = new ViewModelProvider(activity).get(RoomOperatorViewModel.class);
        }
        RoomOperatorViewModel model = _find_view_model;
        MicViewModel $source_find_view_model = findViewModel(MicViewModel.class);
        if ($source_find_view_model == null && activity != null) {
            $source_find_view_model = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        MicViewModel $source_model = $source_find_view_model;
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<UserSeatState>() {
            @Override
            public void onChanged(UserSeatState value) {
                model.getMicEvents().setValue(value);
            }
        };
        $source_model.getSelfSeatLive().observe(lifecycleOwner, $type_event_observer);
    }

    /**
     * Java picks the more specific Fragment or FragmentActivity overload for those arguments, so
     * this one is reached by other ViewModelStoreOwner types.
     */
    public MicStateBinder(ViewModelStoreOwner activity,LifecycleOwner lifecycleOwner) {
        RoomOperatorViewModel _find_view_model = findViewModel(RoomOperatorViewModel.class);
        if (_find_view_model == null && activity != null) {
            _find_view_model = new ViewModelProvider(activity).get(RoomOperatorViewModel.class);
        }
        RoomOperatorViewModel model = _find_view_model;
        MicViewModel $source_find_view_model = findViewModel(MicViewModel.class);
        if ($source_find_view_model == null && activity != null) {
            $source_find_view_model = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        MicViewModel $source_model = $source_find_view_model;
        if (model == null || $source_model == null || lifecycleOwner == null) {
            return;
        }
        Observer $type_event_observer = new Observer<UserSeatState>() {
            @Override
            public void onChanged(UserSeatState value) {
                model.getMicEvents().setValue(value);
            }
        };
        $source_model.getSelfSeatLive().observe(lifecycleOwner, $type_event_observer);
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> tClass) {
        return null;
    }
}
