/*
 * Resolves FamilyTeamDetailViewModel and RoomDetailViewModel, preferring createViewModel and
 * falling back to ViewModelProvider on the owner argument. It then observes getSessionTitleLive()
 * and writes each title with setValue. Wiring is skipped entirely when either view model or
 * lifecycleOwner is null. The three constructors differ only in which owner type supplies the
 * ViewModelStore.
 */
package com.netease.cloudmusic.live.demo.familyteam.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * Forwards the session title from RoomDetailViewModel into FamilyTeamDetailViewModel.getTitleLiveData(),
 * for the lifetime of lifecycleOwner.
 */
public class TitleObserver {
    /**
     * Default hook returning null. Overriding it lets a subclass provide both view models, but the
     * constructors below call it before any subclass field is set.
     */
    protected  <T> T createViewModel(Class<T> modelClass) {
        return null;
    }
    /**
     * With a fragment owner the view models live in that fragment's store, apart from the ones an
     * activity-scoped lookup would return.
     */
    public TitleObserver(Fragment fragment, LifecycleOwner lifecycleOwner) {
        FamilyTeamDetailViewModel familyTeamDetailViewModel = createViewModel(FamilyTeamDetailViewModel.class);
        if (familyTeamDetailViewModel==null&&fragment!=null){
            // Runs only when the hook returned null and fragment is non-null; a null fragment
            // leaves the view model null and disables the forwarding.
            familyTeamDetailViewModel = new ViewModelProvider(fragment).get(FamilyTeamDetailViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = createViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel==null&&fragment!=null){
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        // All three must be present, since LiveData.observe needs a real lifecycle owner.
        if (familyTeamDetailViewModel!=null&&roomDetailViewModel!=null&&lifecycleOwner!=null){
            // Copy taken because the variable above is reassigned and anonymous classes capture
            // only effectively final locals.
            FamilyTeamDetailViewModel finalFamilyTeamDetailViewModel = familyTeamDetailViewModel;
            roomDetailViewModel.getSessionTitleLive().observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String title) {
                    // Each title, null included, replaces the previous value; observers of
                    // getTitleLiveData receive it on the main thread.
                    finalFamilyTeamDetailViewModel.getTitleLiveData().setValue(title);
                }
            });
        }
    }

    /**
     * Activity-scoped: the activity's ViewModelStore keeps one instance per class, shared with
     * fragments that query the same activity.
     */
    public TitleObserver(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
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
            roomDetailViewModel.getSessionTitleLive().observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String title) {
                    finalFamilyTeamDetailViewModel.getTitleLiveData().setValue(title);
                }
            });
        }
    }

    /**
     * General form for any ViewModelStoreOwner; it behaves like the two overloads above.
     */
    public TitleObserver(ViewModelStoreOwner activity, LifecycleOwner lifecycleOwner) {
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
            roomDetailViewModel.getSessionTitleLive().observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String title) {
                    finalFamilyTeamDetailViewModel.getTitleLiveData().setValue(title);
                }
            });
        }
    }
}
