/*
 * Mirrors MicViewModel's active LiveData into PlayerViewModel's audio state: each delivered
 * Boolean, null included, is written unchanged into the target. Each constructor looks up
 * PlayerViewModel, then MicViewModel, through obtainViewModel with a ViewModelProvider fallback
 * over the given context. It binds only if both are found and a lifecycle owner is given. The
 * three overloads differ only in the declared type of context, which decides which one Java picks.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;

public class MicStateBinder {
    /**
     * Binds against the fragment's own ViewModelStore, so these view models belong to that
     * fragment and are separate from its activity's unless obtainViewModel supplies them.
     */
    public MicStateBinder(Fragment context, LifecycleOwner lifecycleOwner) {
        final PlayerViewModel playerViewModel = obtainViewModel(PlayerViewModel.class);
        PlayerViewModel viewModel = null;
        if (playerViewModel == null && context != null) {
            viewModel = new ViewModelProvider(context).get(PlayerViewModel.class);
        } else if (playerViewModel != null) {
            viewModel = playerViewModel;
        }
        // Resolved after PlayerViewModel. Both lookups run even when the first one failed, and the
        // combined check below handles either being missing.
        final MicViewModel viewModel1 = obtainViewModel(MicViewModel.class);
        MicViewModel viewModel2 = null;
        if (viewModel1 == null && context != null) {
            viewModel2 = new ViewModelProvider(context).get(MicViewModel.class);
        } else if (viewModel1 != null) {
            viewModel2 = viewModel1;
        }
        // The store owner and lifecycleOwner are independent: observation stops when
        // lifecycleOwner is destroyed, even if the view models in context's store live on.
        if (viewModel == null || viewModel2 == null || lifecycleOwner == null) {
            return;
        }
        final PlayerViewModel finalViewModel = viewModel;
        Observer<java.lang.Boolean> observer = new Observer<java.lang.Boolean>() {
            @Override
            public void onChanged(java.lang.Boolean value) {
                finalViewModel.getAudioState().setValue(value);
            }
        };
        // Each new binder registers its own observer instance, so two binders on the same source
        // and owner write each value into the audio state twice.
        viewModel2.getActiveLive().observe(lifecycleOwner, observer);
    }

    /**
     * Activity-scoped variant: view models come from the activity's store and are shared with
     * anything else that resolves them from the same activity.
     */
    public MicStateBinder(FragmentActivity context, LifecycleOwner lifecycleOwner) {
        final PlayerViewModel playerViewModel = obtainViewModel(PlayerViewModel.class);
        PlayerViewModel viewModel = null;
        if (playerViewModel == null && context != null) {
            viewModel = new ViewModelProvider(context).get(PlayerViewModel.class);
        } else if (playerViewModel != null) {
            viewModel = playerViewModel;
        }
        final MicViewModel viewModel1 = obtainViewModel(MicViewModel.class);
        MicViewModel viewModel2 = null;
        if (viewModel1 == null && context != null) {
            viewModel2 = new ViewModelProvider(context).get(MicViewModel.class);
        } else if (viewModel1 != null) {
            viewModel2 = viewModel1;
        }
        if (viewModel == null || viewModel2 == null || lifecycleOwner == null) {
            return;
        }
        final PlayerViewModel finalViewModel = viewModel;
        Observer<java.lang.Boolean> observer = new Observer<java.lang.Boolean>() {
            @Override
            public void onChanged(java.lang.Boolean value) {
                finalViewModel.getAudioState().setValue(value);
            }
        };
        viewModel2.getActiveLive().observe(lifecycleOwner, observer);
    }

    public MicStateBinder(ViewModelStoreOwner context, LifecycleOwner lifecycleOwner) {
        final PlayerViewModel playerViewModel = obtainViewModel(PlayerViewModel.class);
        PlayerViewModel viewModel = null;
        if (playerViewModel == null && context != null) {
            viewModel = new ViewModelProvider(context).get(PlayerViewModel.class);
        } else if (playerViewModel != null) {
            viewModel = playerViewModel;
        }
        final MicViewModel viewModel1 = obtainViewModel(MicViewModel.class);
        MicViewModel viewModel2 = null;
        if (viewModel1 == null && context != null) {
            viewModel2 = new ViewModelProvider(context).get(MicViewModel.class);
        } else if (viewModel1 != null) {
            viewModel2 = viewModel1;
        }
        if (viewModel == null || viewModel2 == null || lifecycleOwner == null) {
            return;
        }
        final PlayerViewModel finalViewModel = viewModel;
        Observer<java.lang.Boolean> observer = new Observer<java.lang.Boolean>() {
            @Override
            public void onChanged(java.lang.Boolean value) {
                finalViewModel.getAudioState().setValue(value);
            }
        };
        viewModel2.getActiveLive().observe(lifecycleOwner, observer);
    }

    /**
     * Lookup hook called twice per construction, once per view model class; returning null defers
     * to the context's provider. Because it is called from the constructor, an override cannot
     * rely on fields its subclass initializes.
     */
    protected <T> T obtainViewModel(Class<T> viewModelClass) {
        return null;
    }
}
