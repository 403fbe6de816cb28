/*
 * Copies each room-role value published by RoomDetailViewModel into PlayCenterViewModel's entry
 * index while the given lifecycle owner is alive. Each constructor first asks findViewModel for
 * both view models. When that yields null, it fetches them from the passed owner through
 * ViewModelProvider, so they are instances shared within that owner's scope. All work happens in
 * the constructor: the instance keeps no fields, and LiveData drops the observer when
 * lifecycleOwner is destroyed. If either view model or lifecycleOwner is null, nothing is bound
 * and nothing reports it.
 */
package com.netease.cloudmusic.live.demo.playcenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PlayCenterIntegerBinder {

    /**
     * Hook for supplying view models from elsewhere; here it always returns null, so the
     * ViewModelProvider fallback is used. It is called from the constructor, so an override runs
     * before any subclass field initializers.
     */
    protected <T> T findViewModel(Class<T> vmKlass) {
        return null;
    }

    /**
     * Fragment-scoped variant: both view models come from the fragment's ViewModelStore, so
     * binders built with the same fragment share them.
     */
    public PlayCenterIntegerBinder(Fragment fragment, LifecycleOwner lifecycleOwner){
        PlayCenterViewModel playCenterViewModel=findViewModel(PlayCenterViewModel.class);
        // A null fragment leaves the view model null, which skips the binding below.
        if (playCenterViewModel==null&&fragment!=null){
            playCenterViewModel=new ViewModelProvider(fragment).get(PlayCenterViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel=findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel==null&&fragment!=null){
            roomDetailViewModel=new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        if (playCenterViewModel!=null&&roomDetailViewModel!=null&&lifecycleOwner!=null){
            PlayCenterViewModel finalPlayCenterViewModel = playCenterViewModel;
            // Every emitted role, including null, is written with setValue. The current value is
            // also delivered once the owner reaches STARTED. LiveData dispatches observers on the
            // main thread, which setValue requires.
            roomDetailViewModel.getRoomRole().observe(lifecycleOwner, new Observer<Integer>() {

                public void onChanged(Integer integer) {
                    finalPlayCenterViewModel.getEntryIndex().setValue(integer);
                }
            });
        }
    }

    /**
     * Same binding scoped to the activity, so the view models are the ones any fragment gets from
     * that activity's provider.
     */
    public PlayCenterIntegerBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner){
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
            roomDetailViewModel.getRoomRole().observe(lifecycleOwner, new Observer<Integer>() {

                public void onChanged(Integer integer) {
                    finalPlayCenterViewModel.getEntryIndex().setValue(integer);
                }
            });
        }
    }

    /**
     * Generic variant; Fragment and FragmentActivity arguments resolve to the more specific
     * overloads above, so this one serves other ViewModelStoreOwner types or owners typed only by
     * that interface.
     */
    public PlayCenterIntegerBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner lifecycleOwner){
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
            roomDetailViewModel.getRoomRole().observe(lifecycleOwner, new Observer<Integer>() {

                public void onChanged(Integer integer) {
                    finalPlayCenterViewModel.getEntryIndex().setValue(integer);
                }
            });
        }
    }
}
