/*
 * Keeps SyncViewModel.getUserIds in step with the user id list held by MicViewModel.getUserIdList.
 * Each constructor resolves both view models, asking findViewModel first and then a
 * ViewModelProvider for its fragment, activity or ViewModelStoreOwner. It registers a forwarding
 * observer only if both view models exist alongside the LifecycleOwner. The forwarding stops when
 * that owner is destroyed.
 */
package com.netease.cloudmusic.live.demo.sync.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;

import java.util.List;

public class SyncMicBinder {

    public SyncMicBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        SyncViewModel target = findViewModel(SyncViewModel.class);
        // Uses the fragment's own view model store, so callers scoped to the parent activity get
        // different instances.
        if (target == null && fragment != null) {
            target = new ViewModelProvider(fragment).get(SyncViewModel.class);
        }
        MicViewModel source = findViewModel(MicViewModel.class);
        if (source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(MicViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            SyncViewModel finalTargetViewModel = target;
            // Observer and List are raw types, so any list the source emits, null included, goes
            // to getUserIds unchanged.
            Observer similar = new Observer<List>() {
                @Override
                public void onChanged(List value) {
                    finalTargetViewModel.getUserIds().setValue(value);
                }
            };
            source.getUserIdList().observe(lifecycleOwner, similar);
        }
    }

    public SyncMicBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        SyncViewModel target = findViewModel(SyncViewModel.class);
        // Activity scope: these are the instances shared by every fragment of this activity that
        // asks it for them.
        if (target == null && activity != null) {
            target = new ViewModelProvider(activity).get(SyncViewModel.class);
        }
        MicViewModel source = findViewModel(MicViewModel.class);
        if (source == null && activity != null) {
            source = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        // No observer is registered unless all three are present, and the binder gives no signal
        // when it skips.
        if (target != null && source != null && lifecycleOwner != null) {
            SyncViewModel finalTargetViewModel = target;
            Observer similar = new Observer<List>() {
                @Override
                public void onChanged(List value) {
                    finalTargetViewModel.getUserIds().setValue(value);
                }
            };
            source.getUserIdList().observe(lifecycleOwner, similar);
        }
    }

    public SyncMicBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        SyncViewModel target = findViewModel(SyncViewModel.class);
        // Generic owner form; the Fragment and FragmentActivity overloads above take precedence
        // for arguments of those static types.
        if (target == null && viewModelStoreOwner != null) {
            target = new ViewModelProvider(viewModelStoreOwner).get(SyncViewModel.class);
        }
        MicViewModel source = findViewModel(MicViewModel.class);
        if (source == null && viewModelStoreOwner != null) {
            source = new ViewModelProvider(viewModelStoreOwner).get(MicViewModel.class);
        }
        if (target != null && source != null && lifecycleOwner != null) {
            SyncViewModel finalTargetViewModel = target;
            Observer similar = new Observer<List>() {
                @Override
                public void onChanged(List value) {
                    finalTargetViewModel.getUserIds().setValue(value);
                }
            };
            source.getUserIdList().observe(lifecycleOwner, similar);
        }
    }

    /**
     * Always null here, so the ViewModelProvider fallback decides; overriding this lets a subclass
     * supply the instances instead.
     */
    protected <T> T findViewModel(Class<T> modelClass) {
        return null;
    }

}
