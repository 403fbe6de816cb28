/*
 * Keeps the pets view model's status in step with the room's session title. Each constructor
 * fetches both view models from one store owner and observes the title under the given lifecycle
 * owner, writing every value into the status LiveData. The three constructors differ only in the
 * kind of store owner; a Fragment or FragmentActivity argument selects its own overload as the
 * more specific type. No field keeps the link, so it lasts as long as the lifecycle owner, not the
 * binder.
 */
package com.netease.cloudmusic.live.demo.room.pets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PetsDetailBinder {

    public PetsDetailBinder(Fragment fragment, LifecycleOwner owner) {
        PetsPendentViewModel pendentViewModel = findViewModel(PetsPendentViewModel.class);
        // With findViewModel returning null, the instance comes from the fragment's own store and
        // is created there on first request; an activity-scoped instance of the same class is a
        // different object and would not get these updates.
        if (pendentViewModel == null && fragment != null) {
            pendentViewModel = new ViewModelProvider(fragment).get(PetsPendentViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // If either view model or the lifecycle owner is missing, the constructor binds nothing
        // and reports no error.
        if (pendentViewModel != null && roomDetailViewModel != null && owner != null) {
            // A copy is needed because pendentViewModel is reassigned above, so the anonymous
            // class cannot capture it.
            final PetsPendentViewModel captured = pendentViewModel;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String str) {
                    captured.getStatus().setValue(str);
                }
            };
            // Once the owner is active, LiveData delivers the current title at once if one has
            // been set, then each later change; setValue is valid in onChanged because these
            // callbacks run on the main thread.
            roomDetailViewModel.getSessionTitleLive()
                .observe(owner, observer);
        }
    }

    /**
     * Returns null in this class, so every lookup falls back to ViewModelProvider unless a
     * subclass overrides it.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }

    /**
     * Same binding with both view models taken from the activity's store, which every fragment of
     * that activity shares when it asks the activity's provider.
     */
    public PetsDetailBinder(FragmentActivity activity, LifecycleOwner owner) {
        PetsPendentViewModel pendentViewModel = findViewModel(PetsPendentViewModel.class);
        if (pendentViewModel == null && activity != null) {
            pendentViewModel = new ViewModelProvider(activity).get(PetsPendentViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && activity != null) {
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (pendentViewModel != null && roomDetailViewModel != null && owner != null) {
            final PetsPendentViewModel captured = pendentViewModel;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String str) {
                    captured.getStatus().setValue(str);
                }
            };
            roomDetailViewModel.getSessionTitleLive()
                .observe(owner, observer);
        }
    }

    public PetsDetailBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner owner) {
        PetsPendentViewModel pendentViewModel = findViewModel(PetsPendentViewModel.class);
        if (pendentViewModel == null && vmsOwner != null) {
            pendentViewModel = new ViewModelProvider(vmsOwner).get(PetsPendentViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && vmsOwner != null) {
            roomDetailViewModel = new ViewModelProvider(vmsOwner).get(RoomDetailViewModel.class);
        }
        if (pendentViewModel != null && roomDetailViewModel != null && owner != null) {
            final PetsPendentViewModel captured = pendentViewModel;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    captured.getStatus().setValue(value);
                }
            };
            roomDetailViewModel.getSessionTitleLive()
                .observe(owner, observer);
        }
    }
}
