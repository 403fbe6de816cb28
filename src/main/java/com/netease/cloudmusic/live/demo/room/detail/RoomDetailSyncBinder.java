/*
 * Forwards SyncViewModel's party sync value into RoomDetailViewModel's partyRoomSync LiveData, so
 * room-detail code observes sync updates from its own view model. Each constructor resolves both
 * view models through the getViewModel hook or a ViewModelProvider on the given owner. When both
 * are present and the lifecycle owner is non-null, it registers one observer that copies each
 * PartyRoomSync across unchanged, null included. The instance keeps no fields.
 */
package com.netease.cloudmusic.live.demo.room.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel;

public class RoomDetailSyncBinder {
    /**
     * Null by default, so the provider path is always used. It is invoked from the constructors
     * before subclass fields are initialized.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        return null;
    }

    public RoomDetailSyncBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            // ViewModelProvider hands back the instance already stored for this class on the
            // fragment, so binders created on it share one RoomDetailViewModel.
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        SyncViewModel syncViewModel = getViewModel(SyncViewModel.class);
        if (syncViewModel == null && fragment != null) {
            syncViewModel = new ViewModelProvider(fragment).get(SyncViewModel.class);
        }
        // Any null here leaves the binder with no effect.
        if (roomDetailViewModel != null && syncViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            // The observer is tied to lifecycleOwner. It gets the latest value on becoming active
            // and is dropped on DESTROYED.
            syncViewModel.getPartySyncLive().observe(lifecycleOwner, new Observer<PartyRoomSync>() {
                @Override
                public void onChanged(PartyRoomSync resource) {
                    // setValue runs on the main thread, where LiveData calls onChanged.
                    viewModel.getPartyRoomSync().setValue(resource);
                }
            });
        }
    }

    /**
     * Activity-scoped variant; the view models live as long as the activity's ViewModelStore.
     */
    public RoomDetailSyncBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && activity != null) {
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        SyncViewModel syncViewModel = getViewModel(SyncViewModel.class);
        if (syncViewModel == null && activity != null) {
            syncViewModel = new ViewModelProvider(activity).get(SyncViewModel.class);
        }
        if (roomDetailViewModel != null && syncViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            syncViewModel.getPartySyncLive().observe(lifecycleOwner, new Observer<PartyRoomSync>() {
                @Override
                public void onChanged(PartyRoomSync resource) {
                    viewModel.getPartyRoomSync().setValue(resource);
                }
            });
        }
    }

    /**
     * Generic variant; the store owner sets the scope and lifecycleOwner sets how long values are
     * forwarded.
     */
    public RoomDetailSyncBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        SyncViewModel syncViewModel = getViewModel(SyncViewModel.class);
        if (syncViewModel == null && viewModelStoreOwner != null) {
            syncViewModel = new ViewModelProvider(viewModelStoreOwner).get(SyncViewModel.class);
        }
        if (roomDetailViewModel != null && syncViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            syncViewModel.getPartySyncLive().observe(lifecycleOwner, new Observer<PartyRoomSync>() {
                @Override
                public void onChanged(PartyRoomSync resource) {
                    viewModel.getPartyRoomSync().setValue(resource);
                }
            });
        }
    }
}
