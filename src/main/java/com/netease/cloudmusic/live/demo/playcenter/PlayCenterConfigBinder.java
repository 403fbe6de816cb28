package com.netease.cloudmusic.live.demo.playcenter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel;

/**
 * Keeps the play center's game switch card on while RoomGameMicViewModel's game mode is on.
 * Fragment and FragmentActivity are ViewModelStoreOwners too, so one constructor serves them all.
 */
public class PlayCenterConfigBinder {

    public PlayCenterConfigBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        PlayCenterViewModel viewModel = findViewModel(PlayCenterViewModel.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(PlayCenterViewModel.class);
        }
        RoomGameMicViewModel source = findViewModel(RoomGameMicViewModel.class);
        if (source == null && storeOwner != null) {
            source = new ViewModelProvider(storeOwner).get(RoomGameMicViewModel.class);
        }
        if (viewModel == null || source == null || owner == null) {
            return;
        }
        final PlayCenterViewModel target = viewModel;
        source.getGameModeEnabled().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                target.getGameSwitchOn().setValue(value);
            }
        });
    }

    // Returns a preset view model, or null so that one is obtained through ViewModelProvider.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        return null;
    }
}
