/*
 * Pushes each EnterLive value from RoomDetailViewModel's enter-live LiveData into
 * RoomOperatorViewModel's enter-live LiveData, for as long as a LifecycleOwner allows. Three
 * constructors share one sequence. Each asks findViewModel for each view model, falls back to a
 * ViewModelProvider on the fragment, activity or store owner, and stops if anything is null.
 * Otherwise it registers a single observer on the source. The instance holds no fields.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class EnterLiveBinder {

    /**
     * Using a fragment ties both view models to that fragment's scope; a different fragment would
     * get different instances.
     */
    public EnterLiveBinder(Fragment fragment, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(RoomOperatorViewModel.class);
        }
        // Looked up independently of the target; either one missing cancels the binding below.
        RoomDetailViewModel sourceViewModel = findViewModel(RoomDetailViewModel.class);
        if (sourceViewModel == null && fragment != null) {
            sourceViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // Only impl's nullness is checked; it need not be the fragment itself.
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<EnterLive> observer = new Observer<EnterLive>() {
            @Override
            public void onChanged(EnterLive t) {
                // The EnterLive object is handed over by reference, null included.
                finalViewModel.getEnterLive().setValue(t);
            }
        };
        // The observer follows impl: inactive below STARTED, removed on destroy, and given the
        // source's latest value when it turns active.
        sourceViewModel.getEnterLiveLive().observe(impl, observer);
    }

    /**
     * Activity-scoped variant, sharing instances with every fragment that uses the activity as its
     * provider owner.
     */
    public EnterLiveBinder(FragmentActivity activity, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && activity != null) {
            viewModel = new ViewModelProvider(activity).get(RoomOperatorViewModel.class);
        }
        RoomDetailViewModel sourceViewModel = findViewModel(RoomDetailViewModel.class);
        if (sourceViewModel == null && activity != null) {
            sourceViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<EnterLive> observer = new Observer<EnterLive>() {
            @Override
            public void onChanged(EnterLive t) {
                finalViewModel.getEnterLive().setValue(t);
            }
        };
        sourceViewModel.getEnterLiveLive().observe(impl, observer);
    }

    /**
     * Generic overload; a Fragment or FragmentActivity argument resolves to the more specific
     * constructors above.
     */
    public EnterLiveBinder(ViewModelStoreOwner storeOwner, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(RoomOperatorViewModel.class);
        }
        RoomDetailViewModel sourceViewModel = findViewModel(RoomDetailViewModel.class);
        if (sourceViewModel == null && storeOwner != null) {
            sourceViewModel = new ViewModelProvider(storeOwner).get(RoomDetailViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<EnterLive> observer = new Observer<EnterLive>() {
            @Override
            public void onChanged(EnterLive t) {
                finalViewModel.getEnterLive().setValue(t);
            }
        };
        sourceViewModel.getEnterLiveLive().observe(impl, observer);
    }

    // Hook for subclasses to supply a view model; none by default.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        // Null from here is what sends every constructor to ViewModelProvider.
        return null;
    }
}
