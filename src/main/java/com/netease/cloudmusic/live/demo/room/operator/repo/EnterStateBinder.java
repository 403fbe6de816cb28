/*
 * Feeds RoomOperatorViewModel's mic-enabled LiveData from EnterViewModel's enter-success LiveData,
 * copying each Boolean while a LifecycleOwner is active. Every constructor resolves both view
 * models with the findViewModel hook or a ViewModelProvider on its fragment, activity or store
 * owner. It checks that both view models and the owner exist, then registers one observer. No
 * instance state remains after construction.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModel;

/**
 * Constructing a second instance for the same owners adds a second observer that writes the same
 * values again.
 */
public class EnterStateBinder {

    /**
     * Fragment-scoped: RoomOperatorViewModel and EnterViewModel are the fragment's shared
     * instances.
     */
    public EnterStateBinder(Fragment fragment, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(RoomOperatorViewModel.class);
        }
        EnterViewModel sourceViewModel = findViewModel(EnterViewModel.class);
        if (sourceViewModel == null && fragment != null) {
            sourceViewModel = new ViewModelProvider(fragment).get(EnterViewModel.class);
        }
        // Any null here ends construction with no observer and no error.
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                // The enter-success value becomes the mic-enabled value directly; a null Boolean
                // stays null.
                finalViewModel.getMicEnabled().setValue(t);
            }
        };
        // Tied to impl's lifecycle, so an enter result already held by the source is applied when
        // impl reaches STARTED, and nothing flows after impl is destroyed.
        sourceViewModel.getEnterSuccess().observe(impl, observer);
    }

    /**
     * Activity scope shares both view models with every fragment that asks the activity's
     * provider.
     */
    public EnterStateBinder(FragmentActivity activity, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && activity != null) {
            viewModel = new ViewModelProvider(activity).get(RoomOperatorViewModel.class);
        }
        EnterViewModel sourceViewModel = findViewModel(EnterViewModel.class);
        if (sourceViewModel == null && activity != null) {
            sourceViewModel = new ViewModelProvider(activity).get(EnterViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                finalViewModel.getMicEnabled().setValue(t);
            }
        };
        sourceViewModel.getEnterSuccess().observe(impl, observer);
    }

    /**
     * Serves owners whose static type is only ViewModelStoreOwner.
     */
    public EnterStateBinder(ViewModelStoreOwner storeOwner, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(RoomOperatorViewModel.class);
        }
        EnterViewModel sourceViewModel = findViewModel(EnterViewModel.class);
        if (sourceViewModel == null && storeOwner != null) {
            sourceViewModel = new ViewModelProvider(storeOwner).get(EnterViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                finalViewModel.getMicEnabled().setValue(t);
            }
        };
        sourceViewModel.getEnterSuccess().observe(impl, observer);
    }

    // Hook for subclasses to supply a view model; none by default.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        // An override may return a prepared view model, which the constructors then use instead of
        // ViewModelProvider.
        return null;
    }
}
