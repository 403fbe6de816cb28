/*
 * Forwards each Boolean emitted by MessageDetailViewModel2.getOwnAvatarData() into
 * LivingUserViewModel.getOnPositionLiveData(), so code observing the living-user view model sees
 * the same flag. Each constructor resolves both view models from the same store owner, trying the
 * getViewModel hook before ViewModelProvider. It registers one lifecycle-bound observer only when
 * both view models and the lifecycle owner are non-null, and otherwise does nothing.
 */
package com.netease.bae.message.impl.detail.repo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;

public class BooleanSyncObserver {
    public BooleanSyncObserver(Fragment fragment, LifecycleOwner lifecycleOwner) {
        // Both lookups try the overridable hook first; it runs during construction, before
        // subclass fields are assigned.
        LivingUserViewModel viewModel = getViewModel(LivingUserViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(LivingUserViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && fragment != null) {
            messageDetailViewModel2 = new ViewModelProvider(fragment).get(MessageDetailViewModel2.class);
        }
        // If any of the three is null, the two values stay unlinked with no error.
        if (viewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            // Copied into a final local so the anonymous observer can capture it.
            final LivingUserViewModel userViewModel = viewModel;
            // The observer only receives values while lifecycleOwner is at least started and is
            // removed when it is destroyed. On becoming active it gets the current value, so a
            // value set before this call is still forwarded.
            messageDetailViewModel2.getOwnAvatarData().observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    // setValue must run on the main thread, which is where LiveData delivers
                    // onChanged. A null Boolean is forwarded as null.
                    userViewModel.getOnPositionLiveData().setValue(value);
                }
            });
        }
    }

    /**
     * The same wiring using the activity's store, so both view models are the activity-scoped
     * instances.
     */
    public BooleanSyncObserver(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        LivingUserViewModel viewModel = getViewModel(LivingUserViewModel.class);
        if (viewModel == null && activity != null) {
            viewModel = new ViewModelProvider(activity).get(LivingUserViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && activity != null) {
            messageDetailViewModel2 = new ViewModelProvider(activity).get(MessageDetailViewModel2.class);
        }
        if (viewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            final LivingUserViewModel userViewModel = viewModel;
            messageDetailViewModel2.getOwnAvatarData().observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    userViewModel.getOnPositionLiveData().setValue(value);
                }
            });
        }
    }

    /**
     * The store owner and lifecycle owner may be unrelated objects; a null store owner leaves both
     * view models null unless the hook supplies them.
     */
    public BooleanSyncObserver(ViewModelStoreOwner value, LifecycleOwner lifecycleOwner) {
        LivingUserViewModel viewModel = getViewModel(LivingUserViewModel.class);
        if (viewModel == null && value != null) {
            viewModel = new ViewModelProvider(value).get(LivingUserViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = getViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && value != null) {
            messageDetailViewModel2 = new ViewModelProvider(value).get(MessageDetailViewModel2.class);
        }
        if (viewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            final LivingUserViewModel userViewModel = viewModel;
            messageDetailViewModel2.getOwnAvatarData().observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    userViewModel.getOnPositionLiveData().setValue(value);
                }
            });
        }
    }

    // Hook for subclasses to supply a view model; null lets the constructors create one.
    protected <T> T getViewModel(Class<T> clazz) {
        // The default supplies nothing, so both view models always come from ViewModelProvider on
        // the given owner.
        return null;
    }
}
