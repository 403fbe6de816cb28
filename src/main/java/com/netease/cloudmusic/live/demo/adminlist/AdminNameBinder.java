/*
 * Forwards the session title string from RoomDetailViewModel into FamilyAdminViewModel's title
 * LiveData. Each constructor takes a view model from lookupViewModel when it returns one, and
 * otherwise from a ViewModelProvider over the given store. It then adds one anonymous observer
 * bound to the LifecycleOwner. The binding is the class's only effect: once the owner is
 * destroyed, LiveData removes the observer and the relay stops. Constructing the binder twice with
 * the same pair adds two observers, and each one sets the same title.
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

/**
 * Copies the session title from RoomDetailViewModel into FamilyAdminViewModel's title LiveData while
 * the LifecycleOwner lives. Both view models come from one store, so other users of that store
 * share the pair.
 */
public class AdminNameBinder {
    // Returns a preset view model, or null so that one is obtained through ViewModelProvider
    protected <T> T lookupViewModel(Class<T> vmClz) {
        // Called twice per constructor, once per view model class, before any subclass field
        // initializer has run.
        return null;
    }

    public AdminNameBinder(Fragment fragment,
            LifecycleOwner owner) {
        FamilyAdminViewModel viewModel = lookupViewModel(
                FamilyAdminViewModel.class);
        // A preset view model takes precedence over the store. The store is consulted only when
        // lookup returned null and a fragment was given.
        if (viewModel == null && fragment != null)
            viewModel = new ViewModelProvider(fragment).get(
                    FamilyAdminViewModel.class);
        RoomDetailViewModel relayTarget = lookupViewModel(
                RoomDetailViewModel.class);
        if (relayTarget == null && fragment != null)
            relayTarget = new ViewModelProvider(fragment).get(
                    RoomDetailViewModel.class);
        // If a view model or the owner is missing, no observer is added, and
        // FamilyAdminViewModel's title keeps whatever value it already held.
        if (viewModel != null && relayTarget != null && owner != null) {
            final FamilyAdminViewModel target = viewModel;
            relayTarget.getSessionTitleLive().observe(owner, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    // A null title is passed through as null; no filtering or trimming happens
                    // here.
                    target.getTitleLive().setValue(data);
                }
            });
        }
    }

    /**
     * Activity scope: any fragment of this activity that resolves the same classes gets these same
     * instances.
     */
    public AdminNameBinder(FragmentActivity activity,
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
            relayTarget.getSessionTitleLive().observe(owner, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    target.getTitleLive().setValue(data);
                }
            });
        }
    }

    public AdminNameBinder(ViewModelStoreOwner owner,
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
        // lifecycleOwner governs only the observer; the view models last as long as owner's store.
        if (viewModel != null && relayTarget != null && lifecycleOwner != null) {
            final FamilyAdminViewModel target = viewModel;
            relayTarget.getSessionTitleLive().observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    target.getTitleLive().setValue(data);
                }
            });
        }
    }
}
