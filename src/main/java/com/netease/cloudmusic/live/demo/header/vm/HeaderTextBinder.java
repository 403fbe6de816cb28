/*
 * Copies the session title from RoomDetailViewModel into JoinTeamViewModel's title LiveData
 * whenever it changes. Each constructor resolves both view models from one store owner and
 * observes the source with the given LifecycleOwner. Because HeaderGiftBinder resolves the same
 * JoinTeamViewModel class the same way, both binders feed one instance when given the same store
 * owner.
 */
package com.netease.cloudmusic.live.demo.header.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class HeaderTextBinder {
    public HeaderTextBinder(Fragment fragment, LifecycleOwner owner) {
        JoinTeamViewModel target;
        // With findViewModel returning null, ViewModelProvider yields the instance held in this
        // fragment's store, creating it if absent.
        target  = findViewModel(JoinTeamViewModel.class);
        if(target == null && fragment != null) {
            target = new ViewModelProvider(fragment).get(JoinTeamViewModel.class);
        }
        RoomDetailViewModel source;
        source  = findViewModel(RoomDetailViewModel.class);
        if(source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // Any null here means the title is never linked; no exception is thrown.
        if(target != null && source != null && owner != null) {
            final JoinTeamViewModel finalTarget = target;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String string) {
                    // Delivered on the main thread, where setValue is permitted; null titles are
                    // passed through.
                    finalTarget.getTitle().setValue(string);
                }
            };
            // Observation stops automatically when owner is destroyed, and the latest title is
            // delivered when it becomes started.
            source.getSessionTitleLive().observe(owner, observer);
        }
    }

    public HeaderTextBinder(FragmentActivity activity, LifecycleOwner owner) {
        JoinTeamViewModel target;
        target  = findViewModel(JoinTeamViewModel.class);
        if(target == null && activity != null) {
            target = new ViewModelProvider(activity).get(JoinTeamViewModel.class);
        }
        RoomDetailViewModel source;
        source  = findViewModel(RoomDetailViewModel.class);
        if(source == null && activity != null) {
            source = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if(target != null && source != null && owner != null) {
            final JoinTeamViewModel finalTarget = target;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String string) {
                    finalTarget.getTitle().setValue(string);
                }
            };
            source.getSessionTitleLive().observe(owner, observer);
        }
    }

    /**
     * Overload for ViewModelStoreOwner types other than Fragment or FragmentActivity by static
     * type.
     */
    public HeaderTextBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        JoinTeamViewModel target;
        target  = findViewModel(JoinTeamViewModel.class);
        if(target == null && storeOwner != null) {
            target = new ViewModelProvider(storeOwner).get(JoinTeamViewModel.class);
        }
        RoomDetailViewModel source;
        source  = findViewModel(RoomDetailViewModel.class);
        if(source == null && storeOwner != null) {
            source = new ViewModelProvider(storeOwner).get(RoomDetailViewModel.class);
        }
        if(target != null && source != null && owner != null) {
            final JoinTeamViewModel finalTarget = target;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String string) {
                    finalTarget.getTitle().setValue(string);
                }
            };
            source.getSessionTitleLive().observe(owner, observer);
        }
    }

    /**
     * Lookup hook tried first; a non-null result is used instead of the provider.
     */
    protected <T> T findViewModel(Class<T> modelClass) {
        return null;
    }
}
