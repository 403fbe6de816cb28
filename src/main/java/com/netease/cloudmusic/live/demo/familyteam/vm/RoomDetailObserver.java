/*
 * Copies the room details published by RoomDetailViewModel into the room-detail LiveData of
 * FamilyTeamDetailViewModel. Each constructor first asks createViewModel for both view models and,
 * for any it did not get, falls back to ViewModelProvider on the given owner. Only when both exist
 * and lifecycleOwner is non-null does it observe getRoomInfo() and forward every value with
 * setValue. The observation follows lifecycleOwner and stops once that owner is destroyed.
 */
package com.netease.cloudmusic.live.demo.familyteam.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetail;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class RoomDetailObserver {
    /**
     * Subclass hook consulted before the fallback. Because the constructors call it, an override
     * runs before the subclass's own fields are initialised and must not depend on them.
     */
    protected  <T> T createViewModel(Class<T> modelClass) {
        return null;
    }

    /**
     * With a null fragment and no override, both view models stay null and the constructor wires
     * nothing, without any error.
     */
    public RoomDetailObserver(Fragment fragment, LifecycleOwner lifecycleOwner) {
        FamilyTeamDetailViewModel familyTeamDetailViewModel = createViewModel(FamilyTeamDetailViewModel.class);
        if (familyTeamDetailViewModel==null&&fragment!=null){
            // ViewModelProvider returns the instance held in the fragment's ViewModelStore and
            // creates it only on first request, so two objects built on the same fragment share
            // one FamilyTeamDetailViewModel.
            familyTeamDetailViewModel = new ViewModelProvider(fragment).get(FamilyTeamDetailViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = createViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel==null&&fragment!=null){
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        if (familyTeamDetailViewModel!=null&&roomDetailViewModel!=null&&lifecycleOwner!=null){
            // A copy is needed because the anonymous observer may only capture effectively final
            // locals, and the original is reassigned above.
            FamilyTeamDetailViewModel finalFamilyTeamDetailViewModel = familyTeamDetailViewModel;
            roomDetailViewModel.getRoomInfo().observe(lifecycleOwner, new Observer<RoomDetail>() {
                @Override
                public void onChanged(RoomDetail roomDetail) {
                    // LiveData calls observers on the main thread, which is where setValue must be
                    // called.
                    finalFamilyTeamDetailViewModel.getRoomDetailLiveData().setValue(roomDetail);
                }
            });
        }
    }

    /**
     * Same steps with activity scope: the view models belong to the activity and are shared by all
     * fragments that look them up through it.
     */
    public RoomDetailObserver(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        FamilyTeamDetailViewModel familyTeamDetailViewModel = createViewModel(FamilyTeamDetailViewModel.class);
        if (familyTeamDetailViewModel==null&&activity!=null){
            familyTeamDetailViewModel = new ViewModelProvider(activity).get(FamilyTeamDetailViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = createViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel==null&&activity!=null){
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }

        if (familyTeamDetailViewModel!=null&&roomDetailViewModel!=null&&lifecycleOwner!=null){
            FamilyTeamDetailViewModel finalFamilyTeamDetailViewModel = familyTeamDetailViewModel;
            roomDetailViewModel.getRoomInfo().observe(lifecycleOwner, new Observer<RoomDetail>() {
                @Override
                public void onChanged(RoomDetail roomDetail) {
                    finalFamilyTeamDetailViewModel.getRoomDetailLiveData().setValue(roomDetail);
                }
            });
        }
    }

    /**
     * Fragment and FragmentActivity also fit this signature; the static type at the call site
     * picks the constructor, and all three behave alike.
     */
    public RoomDetailObserver(ViewModelStoreOwner activity, LifecycleOwner lifecycleOwner) {
        FamilyTeamDetailViewModel familyTeamDetailViewModel = createViewModel(FamilyTeamDetailViewModel.class);
        if (familyTeamDetailViewModel==null&&activity!=null){
            familyTeamDetailViewModel = new ViewModelProvider(activity).get(FamilyTeamDetailViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = createViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel==null&&activity!=null){
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }

        if (familyTeamDetailViewModel!=null&&roomDetailViewModel!=null&&lifecycleOwner!=null){
            FamilyTeamDetailViewModel finalFamilyTeamDetailViewModel = familyTeamDetailViewModel;
            roomDetailViewModel.getRoomInfo().observe(lifecycleOwner, new Observer<RoomDetail>() {
                @Override
                public void onChanged(RoomDetail roomDetail) {
                    finalFamilyTeamDetailViewModel.getRoomDetailLiveData().setValue(roomDetail);
                }
            });
        }
    }


}
