/*
 * Mirrors every PartyRoomSync emitted by SyncViewModel.getPartySyncLive into
 * MicViewModel.getPartyRoomLive for the life of the given owner. Each constructor resolves
 * MicViewModel and SyncViewModel through findViewModel, and falls back to a ViewModelProvider on
 * the passed store owner. It registers the observer only when both view models and the lifecycle
 * owner are present, and otherwise binds nothing without raising an error. Instances come from the
 * owner's store, so other binders and screens using that owner see the same objects. The three
 * constructors are identical apart from the store owner's type, so any edit belongs in all three.
 */
package com.netease.cloudmusic.live.demo.mic.vm;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.PartyRoomSync;
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel;

public class PartySyncBinder {

    /**
     * A Fragment argument resolves to this overload at compile time. The fragment must already be
     * attached, or accessing its ViewModelStore throws.
     */
    public PartySyncBinder(@Nullable final Fragment fragment, @Nullable LifecycleOwner lifecycleOwner) {
        // Invoked from the constructor, so an override executes before the overriding class's
        // field initialisers have run.
        MicViewModel _vm = findViewModel(MicViewModel.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicViewModel.class);
        }

        SyncViewModel _root = findViewModel(SyncViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(SyncViewModel.class);
        }

        // Without a lifecycle owner nothing is observed, even if both view models were obtained.
        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicViewModel viewModel = _vm;
            // The last sync value is replayed once the owner is started, and the observer detaches
            // itself when the owner is destroyed.
            Observer<PartyRoomSync> syncLiveObserver = new Observer<PartyRoomSync>() {

                @Override
                public void onChanged(PartyRoomSync partyRoomSync) {
                    // Runs on the main thread, as setValue requires. A null sync object is passed
                    // through as null.
                    viewModel.getPartyRoomLive().setValue(partyRoomSync);
                }
            };
            _root.getPartySyncLive().observe(lifecycleOwner, syncLiveObserver);
        }
    }

    /**
     * Scopes both view models to the activity, so they are shared with its fragments that use the
     * activity as owner.
     */
    public PartySyncBinder(@Nullable final FragmentActivity fragment, @Nullable LifecycleOwner lifecycleOwner) {
        MicViewModel _vm = findViewModel(MicViewModel.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicViewModel.class);
        }

        SyncViewModel _root = findViewModel(SyncViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(SyncViewModel.class);
        }

        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicViewModel viewModel = _vm;
            Observer<PartyRoomSync> syncLiveObserver = new Observer<PartyRoomSync>() {

                @Override
                public void onChanged(PartyRoomSync partyRoomSync) {
                    viewModel.getPartyRoomLive().setValue(partyRoomSync);
                }
            };
            _root.getPartySyncLive().observe(lifecycleOwner, syncLiveObserver);
        }
    }

    /**
     * Covers store owners that are neither a Fragment nor a FragmentActivity.
     */
    public PartySyncBinder(@Nullable final ViewModelStoreOwner fragment, @Nullable LifecycleOwner lifecycleOwner) {
        MicViewModel _vm = findViewModel(MicViewModel.class);
        if(null == _vm && null != fragment) {
            _vm = new ViewModelProvider(fragment).get(MicViewModel.class);
        }

        SyncViewModel _root = findViewModel(SyncViewModel.class);
        if(null == _root && null != fragment) {
            _root = new ViewModelProvider(fragment).get(SyncViewModel.class);
        }

        if (null != _vm && null != _root && null != lifecycleOwner) {
            final MicViewModel viewModel = _vm;
            Observer<PartyRoomSync> syncLiveObserver = new Observer<PartyRoomSync>() {

                @Override
                public void onChanged(PartyRoomSync partyRoomSync) {
                    viewModel.getPartyRoomLive().setValue(partyRoomSync);
                }
            };
            _root.getPartySyncLive().observe(lifecycleOwner, syncLiveObserver);
        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider.
    @Nullable
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
