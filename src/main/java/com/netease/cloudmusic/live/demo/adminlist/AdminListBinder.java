/*
 * Relays RoomDetailViewModel's room entry state into FamilyAdminViewModel, so the admin side
 * receives each update the detail side posts. Each constructor resolves both view models, first
 * through lookupViewModel and then from a ViewModelProvider over the given store owner. It then
 * registers one observer on the source LiveData, bound to the given LifecycleOwner. The class has
 * no fields: the anonymous observer holds the target view model, and LiveData drops that observer
 * once the lifecycle is destroyed. The three constructors differ only in the kind of store owner,
 * which decides whether the pair is scoped to a fragment, an activity or another store.
 */
package com.netease.cloudmusic.live.demo.adminlist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.FamilyAdminViewModel;
import unnamed.RoomEntryState;

/**
 * Copies every RoomEntryState from RoomDetailViewModel into FamilyAdminViewModel's room detail
 * LiveData while the given LifecycleOwner lives. Both view models come from the same store, so
 * anything else using that store sees the same pair.
 */
public class AdminListBinder {
    // Returns a preset view model, or null so that one is obtained through ViewModelProvider
    protected <T> T lookupViewModel(Class<T> vmClz) {
        // Runs from the constructors, so an override executes before a subclass's own field
        // initializers. Returning null for one class and an instance for the other pairs a preset
        // view model with a store-provided one.
        return null;
    }

    /**
     * Scopes both view models to the fragment's own ViewModelStore, so another fragment gets
     * different instances unless it passes this same fragment.
     */
    public AdminListBinder(Fragment fragment,
            LifecycleOwner owner) {
        FamilyAdminViewModel viewModel = lookupViewModel(
                FamilyAdminViewModel.class);
        if (viewModel == null && fragment != null)
            viewModel = new ViewModelProvider(fragment).get(
                    FamilyAdminViewModel.class);
        RoomDetailViewModel relayTarget = lookupViewModel(
                RoomDetailViewModel.class);
        if (relayTarget == null && fragment != null)
            relayTarget = new ViewModelProvider(fragment).get(
                    RoomDetailViewModel.class);
        // If any of the three is missing, the constructor returns without binding and without
        // error. For example, a null fragment with no preset view models leaves the admin entry
        // state never updated.
        if (viewModel != null && relayTarget != null && owner != null) {
            final FamilyAdminViewModel target = viewModel;
            relayTarget.getRoomInfoDisplayLive().observe(owner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState data) {
                    // LiveData calls observers on the main thread, which setValue requires. If the
                    // source already holds a value, that value is forwarded once when the owner
                    // first becomes active.
                    target.getRoomDetailLive().setValue(data);
                }
            });
        }
    }

    /**
     * Uses the activity's store, so every fragment that binds through the same activity shares one
     * FamilyAdminViewModel and one RoomDetailViewModel.
     */
    public AdminListBinder(FragmentActivity activity,
            LifecycleOwner owner) {
        FamilyAdminViewModel viewModel = lookupViewModel(
                FamilyAdminViewModel.class);
        if (viewModel == null && activity != null)
            viewModel = new ViewModelProvider(activity).get(
                    FamilyAdminViewModel.class);
        RoomDetailViewModel relayTarget = lookupViewModel(
                RoomDetailViewModel.class);
        if (relayTarget == null && activity != null)
            relayTarget = new ViewModelProvider(activity).get(
                    RoomDetailViewModel.class);
        if (viewModel != null && relayTarget != null && owner != null) {
            final FamilyAdminViewModel target = viewModel;
            relayTarget.getRoomInfoDisplayLive().observe(owner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState data) {
                    target.getRoomDetailLive().setValue(data);
                }
            });
        }
    }

    /**
     * Accepts any store owner. The LifecycleOwner is separate, so the relay can stop earlier or
     * later than the store that keeps the view models.
     */
    public AdminListBinder(ViewModelStoreOwner owner,
            LifecycleOwner lifecycleOwner) {
        FamilyAdminViewModel viewModel = lookupViewModel(
                FamilyAdminViewModel.class);
        if (viewModel == null && owner != null)
            viewModel = new ViewModelProvider(owner).get(
                    FamilyAdminViewModel.class);
        RoomDetailViewModel relayTarget = lookupViewModel(
                RoomDetailViewModel.class);
        if (relayTarget == null && owner != null)
            relayTarget = new ViewModelProvider(owner).get(
                    RoomDetailViewModel.class);
        if (viewModel != null && relayTarget != null && lifecycleOwner != null) {
            final FamilyAdminViewModel target = viewModel;
            // Two binders built on the same pair add two distinct observers, and each change is
            // then set on the target twice.
            relayTarget.getRoomInfoDisplayLive().observe(lifecycleOwner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState data) {
                    target.getRoomDetailLive().setValue(data);
                }
            });
        }
    }
}
