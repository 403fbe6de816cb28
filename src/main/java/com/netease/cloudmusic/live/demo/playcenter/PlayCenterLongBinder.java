/*
 * Copies each live room number published by RoomDetailViewModel into PlayCenterViewModel's room id
 * while the given lifecycle owner is alive. Each constructor asks findViewModel for both view
 * models. When that yields null, it falls back to ViewModelProvider on the passed owner, so the
 * instances are shared within that owner's scope. Binding happens only in the constructor, and the
 * instance holds no state. When either view model or lifecycleOwner is null, the binding is
 * silently skipped.
 */
package com.netease.cloudmusic.live.demo.playcenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PlayCenterLongBinder {

    /**
     * Always null here, so the provider fallback decides which instances are bound. Because
     * constructors call it, an override runs before subclass fields are initialized.
     */
    protected <T> T findViewModel(Class<T> vmKlass) {
        return null;
    }

    /**
     * Fragment-scoped: the view models come from the fragment's store and are shared with other
     * users of that store.
     */
    public PlayCenterLongBinder(Fragment fragment, LifecycleOwner lifecycleOwner){
        PlayCenterViewModel playCenterViewModel=findViewModel(PlayCenterViewModel.class);
        // A null fragment leaves the reference null and so disables the binding.
        if (playCenterViewModel==null&&fragment!=null){
            playCenterViewModel=new ViewModelProvider(fragment).get(PlayCenterViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel=findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel==null&&fragment!=null){
            roomDetailViewModel=new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        if (playCenterViewModel!=null&&roomDetailViewModel!=null&&lifecycleOwner!=null){
            PlayCenterViewModel finalPlayCenterViewModel = playCenterViewModel;
            // Each emitted value, null included, goes straight to setValue without filtering or
            // deduplication. LiveData delivers on the main thread, as setValue needs, and removes
            // this observer when lifecycleOwner is destroyed.
            roomDetailViewModel.getLiveRoomNo().observe(lifecycleOwner, new Observer<Long>() {

                public void onChanged(Long aLong) {
                    finalPlayCenterViewModel.getRoomId().setValue(aLong);
                }
            });
        }
    }

    /**
     * Activity-scoped variant; the view models match what fragments obtain from the same
     * activity's provider.
     */
    public PlayCenterLongBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner){
        PlayCenterViewModel playCenterViewModel=findViewModel(PlayCenterViewModel.class);
        if (playCenterViewModel==null&&activity!=null){
            playCenterViewModel=new ViewModelProvider(activity).get(PlayCenterViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel=findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel==null&&activity!=null){
            roomDetailViewModel=new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (playCenterViewModel!=null&&roomDetailViewModel!=null&&lifecycleOwner!=null){
            PlayCenterViewModel finalPlayCenterViewModel = playCenterViewModel;
            roomDetailViewModel.getLiveRoomNo().observe(lifecycleOwner, new Observer<Long>() {

                public void onChanged(Long aLong) {
                    finalPlayCenterViewModel.getRoomId().setValue(aLong);
                }
            });
        }
    }

    /**
     * Reached for ViewModelStoreOwner types other than Fragment or FragmentActivity, because those
     * resolve to the more specific overloads above.
     */
    public PlayCenterLongBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner lifecycleOwner){
        PlayCenterViewModel playCenterViewModel=findViewModel(PlayCenterViewModel.class);
        if (playCenterViewModel==null&&vmsOwner!=null){
            playCenterViewModel=new ViewModelProvider(vmsOwner).get(PlayCenterViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel=findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel==null&&vmsOwner!=null){
            roomDetailViewModel=new ViewModelProvider(vmsOwner).get(RoomDetailViewModel.class);
        }
        if (playCenterViewModel!=null&&roomDetailViewModel!=null&&lifecycleOwner!=null){
            PlayCenterViewModel finalPlayCenterViewModel = playCenterViewModel;
            roomDetailViewModel.getLiveRoomNo().observe(lifecycleOwner, new Observer<Long>() {

                public void onChanged(Long aLong) {
                    finalPlayCenterViewModel.getRoomId().setValue(aLong);
                }
            });
        }
    }
}
