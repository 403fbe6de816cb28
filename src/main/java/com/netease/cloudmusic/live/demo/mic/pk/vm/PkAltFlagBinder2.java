/*
 * Mirrors one flag from RoomDetailViewModel into PkInfoViewModel. Each constructor resolves both
 * view models, observes getMiniVisibleLive() with the given lifecycle owner, and writes each value
 * it receives into getAnimatingLiveData(). The three constructors differ only in what scopes the
 * ViewModelProvider fallback: a fragment, an activity or any ViewModelStoreOwner. No fields are
 * kept, so the LiveData subscription is the only lasting effect.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PkAltFlagBinder2 {
    public PkAltFlagBinder2(Fragment fragment, LifecycleOwner lifecycleOwner) {
        PkInfoViewModel viewModel2 = findViewModel(PkInfoViewModel.class);
        // The provider is used only when findViewModel returns null. This runs inside the
        // constructor, so an override cannot rely on the subclass's own fields, which are not yet
        // initialised.
        if (viewModel2 == null && fragment != null) {
            viewModel2 = new ViewModelProvider(fragment).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            // The provider returns the instance already stored for this fragment and class. The
            // value written below therefore reaches anyone else who reads PkInfoViewModel from the
            // same fragment.
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // If any of the three is missing, the constructor binds nothing and raises no error.
        if (viewModel2 != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final PkInfoViewModel viewModel = viewModel2;
            androidx.lifecycle.Observer<java.lang.Boolean> observer = new androidx.lifecycle.Observer<java.lang.Boolean >(){
                @Override
                public void onChanged(java.lang.Boolean it) {
                    // Null passes through unchanged. Observers run on the main thread, which
                    // setValue requires.
                    viewModel.getAnimatingLiveData().setValue(it);
                }
            };
            // LiveData delivers only while the owner is at least started, and it drops the
            // observer when the owner is destroyed.
            roomDetailViewModel.getMiniVisibleLive().observe(lifecycleOwner, observer);
        }
    }

    public PkAltFlagBinder2(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        PkInfoViewModel viewModel2 = findViewModel(PkInfoViewModel.class);
        if (viewModel2 == null && activity != null) {
            viewModel2 = new ViewModelProvider(activity).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && activity != null) {
            // With activity scope, all fragments of the activity share these instances.
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (viewModel2 != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final PkInfoViewModel viewModel = viewModel2;
            androidx.lifecycle.Observer<java.lang.Boolean> observer = new androidx.lifecycle.Observer<java.lang.Boolean >(){
                @Override
                public void onChanged(java.lang.Boolean it) {
                    viewModel.getAnimatingLiveData().setValue(it);
                }
            };
            roomDetailViewModel.getMiniVisibleLive().observe(lifecycleOwner, observer);
        }
    }

    public PkAltFlagBinder2(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        PkInfoViewModel viewModel2 = findViewModel(PkInfoViewModel.class);
        if (viewModel2 == null && viewModelStoreOwner != null) {
            viewModel2 = new ViewModelProvider(viewModelStoreOwner).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (viewModel2 != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final PkInfoViewModel viewModel = viewModel2;
            androidx.lifecycle.Observer<java.lang.Boolean> observer = new androidx.lifecycle.Observer<java.lang.Boolean >(){
                @Override
                public void onChanged(java.lang.Boolean it) {
                    viewModel.getAnimatingLiveData().setValue(it);
                }
            };
            // The lifecycle owner is independent of the store owner, so the binding can end before
            // the view models are cleared.
            roomDetailViewModel.getMiniVisibleLive().observe(lifecycleOwner, observer);
        }
    }

    // Hook for subclasses to supply an existing instance; none by default.
    protected <T> T findViewModel(Class<T> modelClass){
        return null;
    }
}
