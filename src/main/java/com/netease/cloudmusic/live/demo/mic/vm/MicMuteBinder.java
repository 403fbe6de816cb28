package com.netease.cloudmusic.live.demo.mic.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;



/**
 * Hands MicViewModel's seats to MicPositionCpVm's mic map while the owner lives.
 * Fragment and FragmentActivity are ViewModelStoreOwners too, so one constructor serves them all.
 */
public class MicMuteBinder {

    public MicMuteBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        MicPositionCpVm viewModel = findViewModel(MicPositionCpVm.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(MicPositionCpVm.class);
        }
        MicViewModel source = findViewModel(MicViewModel.class);
        if (source == null && storeOwner != null) {
            source = new ViewModelProvider(storeOwner).get(MicViewModel.class);
        }
        if (viewModel == null || source == null || owner == null) {
            return;
        }
        final MicPositionCpVm target = viewModel;
        source.getSeatMapLive().observe(owner, new Observer<java.util.Map<Integer, unnamed.UserSeatState<com.netease.cloudmusic.live.demo.mic.MicMeta>>>() {
            @Override
            public void onChanged(java.util.Map<Integer, unnamed.UserSeatState<com.netease.cloudmusic.live.demo.mic.MicMeta>> value) {
                target.getMicMap().setValue(value);
            }
        });
    }

    // Returns a preset view model, or null so that one is obtained through ViewModelProvider.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        return null;
    }
}
