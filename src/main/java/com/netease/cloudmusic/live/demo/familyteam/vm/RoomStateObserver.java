/*
 * Mirrors the room-entry state from RoomDetailViewModel.getRoomInfoDisplayLive() into
 * FamilyTeamDetailViewModel.getRoomResultLiveData(). Both view models are looked up through
 * createViewModel first, and otherwise through ViewModelProvider on the owner passed in. The
 * forwarding observer is attached only if both were found and lifecycleOwner is non-null, and it
 * is bound to that owner's lifecycle. LiveData hands an active observer the latest value it holds,
 * so a state set before this object is built is still copied.
 */
package com.netease.cloudmusic.live.demo.familyteam.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class RoomStateObserver {
    /**
     * Returns null here, so every lookup falls through to ViewModelProvider. A subclass override
     * runs during this class's constructor, before the subclass initialises its fields.
     */
    protected  <T> T createViewModel(Class<T> modelClass) {
        return null;
    }

    public RoomStateObserver(Fragment fragment, LifecycleOwner lifecycleOwner) {
        FamilyTeamDetailViewModel familyTeamDetailViewModel = createViewModel(FamilyTeamDetailViewModel.class);
        // The fallback runs only when the hook gave nothing and the fragment is non-null; the
        // instance comes from the fragment's own store.
        if (familyTeamDetailViewModel==null&&fragment!=null){
            familyTeamDetailViewModel = new ViewModelProvider(fragment).get(FamilyTeamDetailViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = createViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel==null&&fragment!=null){
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        // If any of the three is null, no observer is registered and this object never updates the
        // destination LiveData.
        if (familyTeamDetailViewModel!=null&&roomDetailViewModel!=null&&lifecycleOwner!=null){
            // Effectively final copy so the anonymous observer can capture it.
            FamilyTeamDetailViewModel finalFamilyTeamDetailViewModel = familyTeamDetailViewModel;
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    // Forwards the value as is, null included.
                    finalFamilyTeamDetailViewModel.getRoomResultLiveData().setValue(roomEntryState);
                }
            });
        }
    }

    /**
     * Activity-scoped variant: the view models come from the activity's store.
     */
    public RoomStateObserver(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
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
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    finalFamilyTeamDetailViewModel.getRoomResultLiveData().setValue(roomEntryState);
                }
            });
        }
    }

    /**
     * Accepts any ViewModelStoreOwner. The store that supplies the view models and the lifecycle
     * that scopes the observation may come from different objects.
     */
    public RoomStateObserver(ViewModelStoreOwner activity, LifecycleOwner lifecycleOwner) {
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
            roomDetailViewModel.getRoomInfoDisplayLive().observe(lifecycleOwner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    finalFamilyTeamDetailViewModel.getRoomResultLiveData().setValue(roomEntryState);
                }
            });
        }
    }
}
