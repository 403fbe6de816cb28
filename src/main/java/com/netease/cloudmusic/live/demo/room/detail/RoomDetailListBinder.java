/*
 * Copies FamilyAdminViewModel's family member list into RoomDetailViewModel's familyMembers
 * LiveData. This lets room-detail code read the members without holding FamilyAdminViewModel. Each
 * constructor resolves both view models, via the getViewModel hook and then a ViewModelProvider on
 * the given owner. If both are found and the lifecycle owner is non-null, it registers one
 * observer that forwards each list. The raw List reference is handed over directly with no copy
 * made here, so both LiveData hold the same list object.
 */
package com.netease.cloudmusic.live.demo.room.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

import unnamed.FamilyAdminViewModel;

public class RoomDetailListBinder {
    /**
     * Default hook returning null, so lookups fall back to ViewModelProvider. It is called during
     * construction, before subclass fields exist.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        return null;
    }

    public RoomDetailListBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            // The provider reuses the instance already stored for this class in the fragment's
            // ViewModelStore, creating it only on first access.
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        FamilyAdminViewModel familyAdminViewModel = getViewModel(FamilyAdminViewModel.class);
        if (familyAdminViewModel == null && fragment != null) {
            familyAdminViewModel = new ViewModelProvider(fragment).get(FamilyAdminViewModel.class);
        }
        // All three references must be non-null; otherwise the constructor returns without
        // subscribing.
        if (roomDetailViewModel != null && familyAdminViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            // The observer lives until lifecycleOwner is destroyed and receives values only while
            // it is at least STARTED. On becoming active it first gets the latest list.
            familyAdminViewModel.getFamilyMembers().observe(lifecycleOwner, new Observer<List>() {
                @Override
                public void onChanged(List resource) {
                    // Because the same list object is shared, later in-place edits to it are
                    // visible through both LiveData without a new notification.
                    viewModel.getFamilyMembers().setValue(resource);
                }
            });
        }
    }

    /**
     * Activity-scoped: the view models are shared by every binder created with this activity.
     */
    public RoomDetailListBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && activity != null) {
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        FamilyAdminViewModel familyAdminViewModel = getViewModel(FamilyAdminViewModel.class);
        if (familyAdminViewModel == null && activity != null) {
            familyAdminViewModel = new ViewModelProvider(activity).get(FamilyAdminViewModel.class);
        }
        if (roomDetailViewModel != null && familyAdminViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            familyAdminViewModel.getFamilyMembers().observe(lifecycleOwner, new Observer<List>() {
                @Override
                public void onChanged(List resource) {
                    viewModel.getFamilyMembers().setValue(resource);
                }
            });
        }
    }

    /**
     * Takes any ViewModelStoreOwner. The store owner decides the scope, while lifecycleOwner
     * decides how long the forwarding lasts.
     */
    public RoomDetailListBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        FamilyAdminViewModel familyAdminViewModel = getViewModel(FamilyAdminViewModel.class);
        if (familyAdminViewModel == null && viewModelStoreOwner != null) {
            familyAdminViewModel = new ViewModelProvider(viewModelStoreOwner).get(FamilyAdminViewModel.class);
        }
        if (roomDetailViewModel != null && familyAdminViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            familyAdminViewModel.getFamilyMembers().observe(lifecycleOwner, new Observer<List>() {
                @Override
                public void onChanged(List resource) {
                    viewModel.getFamilyMembers().setValue(resource);
                }
            });
        }
    }
}
