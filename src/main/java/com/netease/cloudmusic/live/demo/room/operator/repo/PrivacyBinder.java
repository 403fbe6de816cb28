/*
 * Passes MicState values from RoomPrivacyViewModel's enter-event LiveData into
 * RoomOperatorViewModel's blacklist-event LiveData during a LifecycleOwner's active life. Each
 * constructor gets both view models from findViewModel or, when that yields null, from a
 * ViewModelProvider on the fragment, activity or store owner. It returns early if either view
 * model or the owner is missing, and otherwise adds one observer to the source. The binder stores
 * nothing.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel;

import unnamed.MicState;

public class PrivacyBinder {

    /**
     * Both view models come from the fragment's store, so code using the same fragment sees the
     * same blacklist-event LiveData.
     */
    public PrivacyBinder(Fragment fragment, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(RoomOperatorViewModel.class);
        }
        RoomPrivacyViewModel sourceViewModel = findViewModel(RoomPrivacyViewModel.class);
        if (sourceViewModel == null && fragment != null) {
            sourceViewModel = new ViewModelProvider(fragment).get(RoomPrivacyViewModel.class);
        }
        // A null fragment leaves both lookups null unless the hook supplies them, and the binding
        // is then skipped.
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<MicState> observer = new Observer<MicState>() {
            @Override
            public void onChanged(MicState t) {
                // Each MicState is set on the target unchanged, null included.
                finalViewModel.getBlacklistEvent().setValue(t);
            }
        };
        // impl decides delivery: none below STARTED, the latest source value once it becomes
        // active, and automatic removal when it is destroyed.
        sourceViewModel.getEnterEventLiveData().observe(impl, observer);
    }

    /**
     * Same steps with activity-scoped view models.
     */
    public PrivacyBinder(FragmentActivity activity, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && activity != null) {
            viewModel = new ViewModelProvider(activity).get(RoomOperatorViewModel.class);
        }
        RoomPrivacyViewModel sourceViewModel = findViewModel(RoomPrivacyViewModel.class);
        if (sourceViewModel == null && activity != null) {
            sourceViewModel = new ViewModelProvider(activity).get(RoomPrivacyViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<MicState> observer = new Observer<MicState>() {
            @Override
            public void onChanged(MicState t) {
                finalViewModel.getBlacklistEvent().setValue(t);
            }
        };
        sourceViewModel.getEnterEventLiveData().observe(impl, observer);
    }

    /**
     * Taken for arguments typed only as ViewModelStoreOwner, since Fragment and FragmentActivity
     * match the more specific constructors.
     */
    public PrivacyBinder(ViewModelStoreOwner storeOwner, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(RoomOperatorViewModel.class);
        }
        RoomPrivacyViewModel sourceViewModel = findViewModel(RoomPrivacyViewModel.class);
        if (sourceViewModel == null && storeOwner != null) {
            sourceViewModel = new ViewModelProvider(storeOwner).get(RoomPrivacyViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<MicState> observer = new Observer<MicState>() {
            @Override
            public void onChanged(MicState t) {
                finalViewModel.getBlacklistEvent().setValue(t);
            }
        };
        sourceViewModel.getEnterEventLiveData().observe(impl, observer);
    }

    // Hook for subclasses to supply a view model; none by default.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        // Overriding lets a subclass hand in either view model; a null result keeps the provider
        // fallback.
        return null;
    }
}
