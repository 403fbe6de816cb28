/*
 * Relays accept-apply messages from MicApplyViewModel's accept-apply event LiveData into
 * RoomOperatorViewModel's apply-message LiveData for the life of a LifecycleOwner. Each
 * constructor resolves RoomOperatorViewModel and MicApplyViewModel via the findViewModel hook,
 * then via a ViewModelProvider on the given fragment, activity or store owner. It subscribes once
 * if both view models and the owner are non-null. The instance keeps no state after construction.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.message.AcceptApplyMessage;

import unnamed.MicApplyViewModel;

/**
 * Each new instance adds another observer, so constructing it twice for the same owner sets every
 * message on the target twice.
 */
public class AcceptApplyBinder {

    /**
     * Fragment-scoped: the provider returns the fragment's existing instances or creates them
     * there.
     */
    public AcceptApplyBinder(Fragment fragment, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(RoomOperatorViewModel.class);
        }
        MicApplyViewModel sourceViewModel = findViewModel(MicApplyViewModel.class);
        if (sourceViewModel == null && fragment != null) {
            sourceViewModel = new ViewModelProvider(fragment).get(MicApplyViewModel.class);
        }
        // If either view model or impl is missing, no observer is registered and the call has no
        // effect.
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<AcceptApplyMessage> observer = new Observer<AcceptApplyMessage>() {
            @Override
            public void onChanged(AcceptApplyMessage t) {
                // The message object itself is handed on, null included; the main-thread delivery
                // of LiveData makes setValue legal here.
                finalViewModel.getApplyMessage().setValue(t);
            }
        };
        // Observing with impl stops delivery below STARTED and unregisters on destroy; because
        // LiveData keeps its latest value, a message set earlier reaches the target when impl
        // becomes active.
        sourceViewModel.getAcceptApplyEvent().observe(impl, observer);
    }

    public AcceptApplyBinder(FragmentActivity activity, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && activity != null) {
            viewModel = new ViewModelProvider(activity).get(RoomOperatorViewModel.class);
        }
        MicApplyViewModel sourceViewModel = findViewModel(MicApplyViewModel.class);
        if (sourceViewModel == null && activity != null) {
            sourceViewModel = new ViewModelProvider(activity).get(MicApplyViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<AcceptApplyMessage> observer = new Observer<AcceptApplyMessage>() {
            @Override
            public void onChanged(AcceptApplyMessage t) {
                finalViewModel.getApplyMessage().setValue(t);
            }
        };
        sourceViewModel.getAcceptApplyEvent().observe(impl, observer);
    }

    /**
     * Covers any other ViewModelStoreOwner; Fragment and FragmentActivity arguments bind to the
     * more specific constructors.
     */
    public AcceptApplyBinder(ViewModelStoreOwner storeOwner, LifecycleOwner impl) {
        RoomOperatorViewModel viewModel = findViewModel(RoomOperatorViewModel.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(RoomOperatorViewModel.class);
        }
        MicApplyViewModel sourceViewModel = findViewModel(MicApplyViewModel.class);
        if (sourceViewModel == null && storeOwner != null) {
            sourceViewModel = new ViewModelProvider(storeOwner).get(MicApplyViewModel.class);
        }
        if (viewModel == null || sourceViewModel == null || impl == null) {
            return;
        }
        RoomOperatorViewModel finalViewModel = viewModel;
        Observer<AcceptApplyMessage> observer = new Observer<AcceptApplyMessage>() {
            @Override
            public void onChanged(AcceptApplyMessage t) {
                finalViewModel.getApplyMessage().setValue(t);
            }
        };
        sourceViewModel.getAcceptApplyEvent().observe(impl, observer);
    }

    // Hook for subclasses to supply a view model; none by default.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        // Overriding this lets a subclass supply either view model and bypass ViewModelProvider
        // for it.
        return null;
    }
}
