package com.netease.cloudmusic.live.demo.familyteam.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;

/**
 * Hands MicViewModel's seats to FamilyTeamDetailViewModel, which marks the seated members in its
 * member list.
 * Fragment and FragmentActivity are ViewModelStoreOwners too, so one constructor serves them all.
 */
public class FamilyTeamMemberBinder {

    public FamilyTeamMemberBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        FamilyTeamDetailViewModel viewModel = findViewModel(FamilyTeamDetailViewModel.class);
        if (viewModel == null && storeOwner != null) {
            viewModel = new ViewModelProvider(storeOwner).get(FamilyTeamDetailViewModel.class);
        }
        MicViewModel source = findViewModel(MicViewModel.class);
        if (source == null && storeOwner != null) {
            source = new ViewModelProvider(storeOwner).get(MicViewModel.class);
        }
        if (viewModel == null || source == null || owner == null) {
            return;
        }
        final FamilyTeamDetailViewModel target = viewModel;
        source.getSeatMapLive().observe(owner, new Observer<java.util.Map<Integer, unnamed.UserSeatState<com.netease.cloudmusic.live.demo.mic.MicMeta>>>() {
            @Override
            public void onChanged(java.util.Map<Integer, unnamed.UserSeatState<com.netease.cloudmusic.live.demo.mic.MicMeta>> value) {
                target.getMicMetaLiveData().setValue(value);
            }
        });
    }

    // Returns a preset view model, or null so that one is obtained through ViewModelProvider.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        return null;
    }
}
