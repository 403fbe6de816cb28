/*
 * Feeds the RoomEntryState values published by RoomDetailViewModel's getRoomInfoDisplayLive into
 * PkStateViewModel's getConnectionState while an owner is alive. View models are resolved through
 * findViewModel, falling back to a ViewModelProvider on the parent, whose type picks both the
 * constructor and the scope. The observer is registered only when both view models and the owner
 * are non-null. It is removed only when the owner is destroyed.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class PkResultBinder {

    /**
     * A Fragment parent keys the view models to that fragment's store.
     */
    public PkResultBinder(Fragment parent, LifecycleOwner owner) {
        PkStateViewModel vm = findViewModel(PkStateViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkStateViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        // The target is resolved before the source, but both must exist; if either is null, no
        // observer is created.
        if (vm != null && source != null && owner != null) {
            final PkStateViewModel pkStateViewModel = vm;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    // The state object is passed by reference, not copied, so both LiveData hold
                    // the same RoomEntryState instance.
                    pkStateViewModel.getConnectionState().setValue(value);
                }
            };
            // While the owner is below STARTED, updates are held back and only the latest is
            // delivered on resume, so intermediate states can be skipped.
            source.getRoomInfoDisplayLive().observe(owner, observer);
        }


    }

    /**
     * Activity-scoped instances, shared across the activity's fragments.
     */
    public PkResultBinder(FragmentActivity parent, LifecycleOwner owner) {
        PkStateViewModel vm = findViewModel(PkStateViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkStateViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        if (vm != null && source != null && owner != null) {
            final PkStateViewModel pkStateViewModel = vm;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    pkStateViewModel.getConnectionState().setValue(value);
                }
            };
            source.getRoomInfoDisplayLive().observe(owner, observer);
        }


    }

    /**
     * Taken for arguments typed as a plain ViewModelStoreOwner.
     */
    public PkResultBinder(ViewModelStoreOwner parent, LifecycleOwner owner) {
        PkStateViewModel vm = findViewModel(PkStateViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkStateViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        if (vm != null && source != null && owner != null) {
            final PkStateViewModel pkStateViewModel = vm;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState value) {
                    pkStateViewModel.getConnectionState().setValue(value);
                }
            };
            source.getRoomInfoDisplayLive().observe(owner, observer);
        }


    }

    /**
     * The base lookup returns null; a subclass may override it to bypass the provider.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
