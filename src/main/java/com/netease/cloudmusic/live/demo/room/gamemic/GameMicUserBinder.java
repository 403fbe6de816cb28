package com.netease.cloudmusic.live.demo.room.gamemic;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.config.RoomNoticeImConfigViewModel;

/**
 * Hands the room's notice configs (RoomNoticeImConfigViewModel) to RoomGameMicViewModel, whose
 * position-8 config decides whether the game lobby is enabled.
 * Fragment and FragmentActivity are ViewModelStoreOwners too, so one constructor serves them all.
 */
public class GameMicUserBinder {

    public GameMicUserBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        RoomGameMicViewModel viewModel = findViewModel(RoomGameMicViewModel.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(RoomGameMicViewModel.class);
        }
        RoomNoticeImConfigViewModel source = findViewModel(RoomNoticeImConfigViewModel.class);
        if (source == null && storeOwner != null) {
            source = new ViewModelProvider(storeOwner).get(RoomNoticeImConfigViewModel.class);
        }
        if (viewModel == null || source == null || owner == null) {
            return;
        }
        final RoomGameMicViewModel target = viewModel;
        source.getRoomConfigs().observe(owner, new Observer<java.util.List<com.netease.cloudmusic.live.demo.config.RoomNoticeImConfig>>() {
            @Override
            public void onChanged(java.util.List<com.netease.cloudmusic.live.demo.config.RoomNoticeImConfig> value) {
                target.getNoticeConfigs().setValue(value);
            }
        });
    }

    // Returns a preset view model, or null so that one is obtained through ViewModelProvider.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        return null;
    }
}
