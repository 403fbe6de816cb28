package com.netease.cloudmusic.live.demo.room.gamemic;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.PartyRoomSync;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * Hands the game lobby state from each party room sync message (RoomDetailViewModel's
 * partyRoomSync) to RoomGameMicViewModel's sync state.
 * Fragment and FragmentActivity are ViewModelStoreOwners too, so one constructor serves them all.
 */
public class GameMicSeatBinder {

    public GameMicSeatBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        RoomGameMicViewModel viewModel = findViewModel(RoomGameMicViewModel.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(RoomGameMicViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && storeOwner != null) {
            source = new ViewModelProvider(storeOwner).get(RoomDetailViewModel.class);
        }
        if (viewModel == null || source == null || owner == null) {
            return;
        }
        final RoomGameMicViewModel target = viewModel;
        source.getPartyRoomSync().observe(owner, new Observer<PartyRoomSync>() {
            @Override
            public void onChanged(PartyRoomSync value) {
                if (value != null) {
                    target.getSyncState().setValue(value.getGameLobby());
                }
            }
        });
    }

    // Returns a preset view model, or null so that one is obtained through ViewModelProvider.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        return null;
    }
}
