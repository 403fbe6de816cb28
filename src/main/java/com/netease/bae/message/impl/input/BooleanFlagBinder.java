/*
 * Forwards each value of RoomEventViewModel.getVchatPlayed() into
 * InputViewModel.getRecordingActive() while a lifecycle owner is alive. Every constructor resolves
 * both view models and registers one observer, and the binder keeps no state. ViewModelProvider
 * hands back one instance per class and store, so binders built on the same owner feed the same
 * InputViewModel.
 */
package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.RoomEventViewModel;

public class BooleanFlagBinder {

    public BooleanFlagBinder(Fragment owner, LifecycleOwner lifecycleOwner) {
        // findViewModel is asked first, so a subclass can supply an instance; only a null result
        // falls through to the owner's store.
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        RoomEventViewModel roomEventViewModel = findViewModel(RoomEventViewModel.class);
        if (roomEventViewModel == null && owner != null) {
            roomEventViewModel = new ViewModelProvider(owner).get(RoomEventViewModel.class);
        }
        // If a view model is still null, or lifecycleOwner is null, the constructor returns
        // without binding anything and without error. A view model stays null when owner is null
        // and nothing is overridden.
        if (inputViewModel != null && roomEventViewModel != null && lifecycleOwner != null) {
            // The anonymous observer can only capture an effectively final local, and
            // inputViewModel may be reassigned above.
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<Boolean> dataObserver =  new Observer<Boolean>() {

                @Override
                public void onChanged(Boolean data) {
                    finalInputViewModel.getRecordingActive().setValue(data);
                }
            };
            // The observer is dropped when lifecycleOwner is destroyed, and a value already held
            // is forwarded once the owner is STARTED. This call must run on the main thread.
            roomEventViewModel.getVchatPlayed().observe(lifecycleOwner, dataObserver);

        }
    }

    public BooleanFlagBinder(FragmentActivity owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        RoomEventViewModel roomEventViewModel = findViewModel(RoomEventViewModel.class);
        if (roomEventViewModel == null && owner != null) {
            roomEventViewModel = new ViewModelProvider(owner).get(RoomEventViewModel.class);
        }
        if (inputViewModel != null && roomEventViewModel != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<Boolean> dataObserver =  new Observer<Boolean>() {

                @Override
                public void onChanged(Boolean data) {
                    finalInputViewModel.getRecordingActive().setValue(data);
                }
            };
            roomEventViewModel.getVchatPlayed().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * Fragment and FragmentActivity are both ViewModelStoreOwners, so overload resolution sends
     * them to the narrower constructors. A bare null owner must be cast to pick one.
     */
    public BooleanFlagBinder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        RoomEventViewModel roomEventViewModel = findViewModel(RoomEventViewModel.class);
        if (roomEventViewModel == null && owner != null) {
            roomEventViewModel = new ViewModelProvider(owner).get(RoomEventViewModel.class);
        }
        if (inputViewModel != null && roomEventViewModel != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<Boolean> dataObserver =  new Observer<Boolean>() {

                @Override
                public void onChanged(Boolean data) {
                    finalInputViewModel.getRecordingActive().setValue(data);
                }
            };
            roomEventViewModel.getVchatPlayed().observe(lifecycleOwner, dataObserver);

        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider
    protected <T> T findViewModel(Class<T> clazz) {
        // The constructors call this, so an override runs before the subclass's own fields are
        // assigned.
        return null;
    }

}
