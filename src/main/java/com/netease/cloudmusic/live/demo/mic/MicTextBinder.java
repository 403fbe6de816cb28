/*
 * Mirrors the session title string from the room detail view model into the mic-apply view model's
 * text live data. Each constructor obtains both view models, from the hook when it supplies one
 * and otherwise from a ViewModelProvider on the given owner, and then registers a lifecycle-bound
 * observer. The constructors differ only in which owner's store holds the view models.
 */
package com.netease.cloudmusic.live.demo.mic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.MicApplyViewModel;

public class MicTextBinder {
    /**
     * Both view models come from this fragment's store, so another fragment would get separate
     * instances.
     */
    public MicTextBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        MicApplyViewModel viewModel = getExistingViewModel(MicApplyViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(
                    fragment).get(MicApplyViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(
                    fragment).get(RoomDetailViewModel.class);
        }
        // If either view model or the lifecycle owner is null, no subscription is made and the
        // binder does nothing.
        if (viewModel != null
                && roomDetailViewModel != null
                && lifecycleOwner != null) {
            // The anonymous observer can capture only effectively final locals, which viewModel is
            // not, so this copy is taken.
            MicApplyViewModel finalViewModel = viewModel;
            Observer<String> observer0 = new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    // The title is passed through unchanged, including null, and the latest value
                    // is delivered once the owner becomes active.
                    finalViewModel.getTextLive().setValue(data);
                }
            };
            // While the owner is below the started state, updates wait, and only the newest one is
            // delivered on resume.
            roomDetailViewModel.getSessionTitleLive().observe(lifecycleOwner, observer0);
        }
    }
    /**
     * Activity scope: any fragment of this activity that resolves these classes the same way
     * shares the instances.
     */
    public MicTextBinder(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        MicApplyViewModel viewModel = getExistingViewModel(MicApplyViewModel.class);
        if (viewModel == null && fragmentActivity != null) {
            viewModel = new ViewModelProvider(
                    fragmentActivity).get(MicApplyViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragmentActivity != null) {
            roomDetailViewModel = new ViewModelProvider(
                    fragmentActivity).get(RoomDetailViewModel.class);
        }
        if (viewModel != null
                && roomDetailViewModel != null
                && lifecycleOwner != null) {
            MicApplyViewModel finalViewModel = viewModel;
            Observer<String> observer0 = new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    finalViewModel.getTextLive().setValue(data);
                }
            };
            roomDetailViewModel.getSessionTitleLive().observe(lifecycleOwner, observer0);
        }
    }
    /**
     * Accepts any store owner; the fragment and activity forms above behave like this one with
     * their own store.
     */
    public MicTextBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        MicApplyViewModel viewModel = getExistingViewModel(MicApplyViewModel.class);
        if (viewModel == null && viewModelStoreOwner != null) {
            viewModel = new ViewModelProvider(
                    viewModelStoreOwner).get(MicApplyViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = getExistingViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(
                    viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (viewModel != null
                && roomDetailViewModel != null
                && lifecycleOwner != null) {
            MicApplyViewModel finalViewModel = viewModel;
            Observer<String> observer0 = new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    finalViewModel.getTextLive().setValue(data);
                }
            };
            roomDetailViewModel.getSessionTitleLive().observe(lifecycleOwner, observer0);
        }
    }

    // Hook for supplying an already created view model; null falls back to ViewModelProvider.
    protected <T> T getExistingViewModel(
            Class<T> viewModelClass) {
        return null;
    }
}
