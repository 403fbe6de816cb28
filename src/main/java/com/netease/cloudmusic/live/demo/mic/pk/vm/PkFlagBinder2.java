/*
 * Keeps PkInfoViewModel's getPkRunningLiveData() in step with RoomDetailViewModel's
 * getRoomReady(). Each constructor resolves both view models, preferring findViewModel and
 * otherwise using a ViewModelProvider scoped to its first argument. It then subscribes with the
 * given lifecycle owner and copies each received Boolean across. The overloads accept a fragment,
 * an activity or a generic ViewModelStoreOwner and otherwise behave the same.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PkFlagBinder2 {
    public PkFlagBinder2(Fragment fragment, LifecycleOwner lifecycleOwner) {
        PkInfoViewModel viewModel2 = findViewModel(PkInfoViewModel.class);
        // findViewModel is called from the constructor, before any subclass field initialisers
        // run, so an override should not read them.
        if (viewModel2 == null && fragment != null) {
            viewModel2 = new ViewModelProvider(fragment).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // All three must be present; otherwise nothing is observed and the constructor returns
        // quietly.
        if (viewModel2 != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final PkInfoViewModel viewModel = viewModel2;
            androidx.lifecycle.Observer<java.lang.Boolean> observer = new androidx.lifecycle.Observer<java.lang.Boolean >(){
                @Override
                public void onChanged(java.lang.Boolean it) {
                    // setValue is valid here because LiveData invokes observers on the main
                    // thread. A null is written as is.
                    viewModel.getPkRunningLiveData().setValue(it);
                }
            };
            // Each time the owner starts, the observer receives the latest room-ready value it has
            // not yet seen, so the target catches up after pauses.
            roomDetailViewModel.getRoomReady().observe(lifecycleOwner, observer);
        }
    }

    public PkFlagBinder2(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        PkInfoViewModel viewModel2 = findViewModel(PkInfoViewModel.class);
        if (viewModel2 == null && activity != null) {
            viewModel2 = new ViewModelProvider(activity).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && activity != null) {
            // Scoped to the activity, this binder shares state with every fragment that obtains
            // these view models from the same activity.
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (viewModel2 != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final PkInfoViewModel viewModel = viewModel2;
            androidx.lifecycle.Observer<java.lang.Boolean> observer = new androidx.lifecycle.Observer<java.lang.Boolean >(){
                @Override
                public void onChanged(java.lang.Boolean it) {
                    viewModel.getPkRunningLiveData().setValue(it);
                }
            };
            roomDetailViewModel.getRoomReady().observe(lifecycleOwner, observer);
        }
    }

    public PkFlagBinder2(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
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
                    viewModel.getPkRunningLiveData().setValue(it);
                }
            };
            // The subscription lasts until lifecycleOwner is destroyed, so the binder object
            // itself need not be retained.
            roomDetailViewModel.getRoomReady().observe(lifecycleOwner, observer);
        }
    }

    // Hook for subclasses to supply an existing instance; none by default.
    protected <T> T findViewModel(Class<T> modelClass){
        // Null sends each constructor to its provider fallback.
        return null;
    }
}
