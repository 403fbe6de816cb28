/*
 * Copies each live room number emitted by RoomDetailViewModel into FamilyTeamViewModel's room id,
 * so the second view model follows the first without referencing it. Every constructor resolves
 * both view models from one store owner. It then registers a lifecycle-bound observer on the
 * source that writes each value into the target. The instance keeps no state, and the link lasts
 * until the LifecycleOwner is destroyed.
 */
package com.netease.cloudmusic.live.demo.familyteam.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class NoticeViewModelFactory {
    public NoticeViewModelFactory(Fragment fragment, LifecycleOwner owner) {
        FamilyTeamViewModel target;
        // findViewModel is asked first, but as written it returns null, so the provider branch
        // below supplies the instance.
        target  = findViewModel(FamilyTeamViewModel.class);
        if(target == null && fragment != null) {
            // ViewModelProvider returns the instance already held in this fragment's store if one
            // exists, so the target is shared with any other code scoped to the same fragment.
            target = new ViewModelProvider(fragment).get(FamilyTeamViewModel.class);
        }
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel source;
        source  = findViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if(source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }
        // If any of the three is null, nothing is wired and no error is raised; a null owner with
        // a non-null fragment still creates both view models but links nothing.
        if(target != null && source != null && owner != null) {
            final FamilyTeamViewModel finalTarget = target;
            Observer<Long> observer = new Observer<Long>() {
                @Override
                public void onChanged(Long aLong) {
                    finalTarget.getRoomId().setValue(aLong);
                }
            };
            // Values arrive only while owner is at least started. A value the source already holds
            // is delivered once the owner becomes active, and a null is passed through unchanged.
            source.getLiveRoomNo().observe(owner, observer);
        }
    }

    public NoticeViewModelFactory(FragmentActivity activity, LifecycleOwner owner) {
        FamilyTeamViewModel target;
        target  = findViewModel(FamilyTeamViewModel.class);
        if(target == null && activity != null) {
            target = new ViewModelProvider(activity).get(FamilyTeamViewModel.class);
        }
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel source;
        source  = findViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if(source == null && activity != null) {
            source = new ViewModelProvider(activity).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }
        if(target != null && source != null && owner != null) {
            final FamilyTeamViewModel finalTarget = target;
            Observer<Long> observer = new Observer<Long>() {
                @Override
                public void onChanged(Long aLong) {
                    finalTarget.getRoomId().setValue(aLong);
                }
            };
            source.getLiveRoomNo().observe(owner, observer);
        }
    }

    /**
     * Overload for any other ViewModelStoreOwner; the Fragment and FragmentActivity versions are
     * chosen at compile time when the argument's static type matches.
     */
    public NoticeViewModelFactory(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        FamilyTeamViewModel target;
        target  = findViewModel(FamilyTeamViewModel.class);
        if(target == null && storeOwner != null) {
            target = new ViewModelProvider(storeOwner).get(FamilyTeamViewModel.class);
        }
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel source;
        source  = findViewModel(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        if(source == null && storeOwner != null) {
            source = new ViewModelProvider(storeOwner).get(com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel.class);
        }
        if(target != null && source != null && owner != null) {
            final FamilyTeamViewModel finalTarget = target;
            Observer<Long> observer = new Observer<Long>() {
                @Override
                public void onChanged(Long aLong) {
                    finalTarget.getRoomId().setValue(aLong);
                }
            };
            source.getLiveRoomNo().observe(owner, observer);
        }
    }

    protected <T> T findViewModel(Class<T> modelClass) {
        return null;
    }
}
