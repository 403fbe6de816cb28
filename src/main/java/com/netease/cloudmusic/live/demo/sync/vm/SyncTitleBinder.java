/*
 * Copies the session title string from RoomDetailViewModel.getSessionTitleLive into
 * SyncViewModel.getTitle on each change. All three constructors resolve both view models the same
 * way: findViewModel, then a ViewModelProvider for the supplied fragment, activity or
 * ViewModelStoreOwner. Observation is set up only when both view models and the LifecycleOwner are
 * present, and it lasts until that owner is destroyed.
 */
package com.netease.cloudmusic.live.demo.sync.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class SyncTitleBinder {

    public SyncTitleBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        SyncViewModel target = findViewModel(SyncViewModel.class);
        // Scoped to this fragment's store, not the activity's, so only callers using the same
        // fragment as owner share this SyncViewModel.
        if (target == null && fragment != null) {
            target = new ViewModelProvider(fragment).get(SyncViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // When anything is missing, no observer is attached and this instance never mirrors the
        // title.
        if (target != null && source != null && lifecycleOwner != null) {
            SyncViewModel finalTargetViewModel = target;
            Observer similar = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    // Each title, null included, is set unchanged; a value the source already
                    // holds is delivered once the owner is at least started.
                    finalTargetViewModel.getTitle().setValue(value);
                }
            };
            source.getSessionTitleLive().observe(lifecycleOwner, similar);
        }
    }

    public SyncTitleBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        SyncViewModel target = findViewModel(SyncViewModel.class);
        // Activity scope: every fragment that asks this activity for the view models receives
        // these same instances.
        if (target == null && activity != null) {
            target = new ViewModelProvider(activity).get(SyncViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && activity != null) {
            source = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            SyncViewModel finalTargetViewModel = target;
            Observer similar = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    finalTargetViewModel.getTitle().setValue(value);
                }
            };
            source.getSessionTitleLive().observe(lifecycleOwner, similar);
        }
    }

    public SyncTitleBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        SyncViewModel target = findViewModel(SyncViewModel.class);
        // For any ViewModelStoreOwner; Fragment and FragmentActivity arguments of those static
        // types choose the overloads above.
        if (target == null && viewModelStoreOwner != null) {
            target = new ViewModelProvider(viewModelStoreOwner).get(SyncViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && viewModelStoreOwner != null) {
            source = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            SyncViewModel finalTargetViewModel = target;
            Observer similar = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    finalTargetViewModel.getTitle().setValue(value);
                }
            };
            source.getSessionTitleLive().observe(lifecycleOwner, similar);
        }
    }

    /**
     * Null here; unless a subclass overrides it, the ViewModelProvider fallback supplies the view
     * models.
     */
    protected <T> T findViewModel(Class<T> modelClass) {
        return null;
    }

}
