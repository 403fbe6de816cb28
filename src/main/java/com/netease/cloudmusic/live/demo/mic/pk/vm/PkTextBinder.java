/*
 * Forwards the session title from RoomDetailViewModel into PkInfoViewModel's
 * getRoomNameLiveData(). Each constructor gets both view models from findViewModel if a subclass
 * provides them, and otherwise from a ViewModelProvider over its first argument. It then observes
 * getSessionTitleLive() with the given lifecycle owner and writes each received String to the
 * target. Only the scope of the fallback differs across the three constructors.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class PkTextBinder {
    public PkTextBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        PkInfoViewModel viewModel2 = findViewModel(PkInfoViewModel.class);
        // The fallback runs only when the result is null and the fragment is not. The override is
        // called before subclass fields are initialised.
        if (viewModel2 == null && fragment != null) {
            viewModel2 = new ViewModelProvider(fragment).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // A missing view model or lifecycle owner leaves the binder inert rather than throwing.
        if (viewModel2 != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final PkInfoViewModel viewModel = viewModel2;
            androidx.lifecycle.Observer<java.lang.String> observer = new androidx.lifecycle.Observer<java.lang.String >(){
                @Override
                public void onChanged(java.lang.String t) {
                    // A null title is copied like any other. The target notifies its observers on
                    // every setValue, even when the title has not changed.
                    viewModel.getRoomNameLiveData().setValue(t);
                }
            };
            // Delivery stops while the owner is below started and resumes with the latest title.
            // The observer is detached when the owner is destroyed.
            roomDetailViewModel.getSessionTitleLive().observe(lifecycleOwner, observer);
        }
    }

    public PkTextBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        PkInfoViewModel viewModel2 = findViewModel(PkInfoViewModel.class);
        if (viewModel2 == null && activity != null) {
            viewModel2 = new ViewModelProvider(activity).get(PkInfoViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && activity != null) {
            // The activity's store holds these instances, so fragments of the activity that ask
            // for them get the same objects.
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if (viewModel2 != null && roomDetailViewModel != null && lifecycleOwner != null) {
            final PkInfoViewModel viewModel = viewModel2;
            androidx.lifecycle.Observer<java.lang.String> observer = new androidx.lifecycle.Observer<java.lang.String >(){
                @Override
                public void onChanged(java.lang.String t) {
                    viewModel.getRoomNameLiveData().setValue(t);
                }
            };
            roomDetailViewModel.getSessionTitleLive().observe(lifecycleOwner, observer);
        }
    }

    public PkTextBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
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
            androidx.lifecycle.Observer<java.lang.String> observer = new androidx.lifecycle.Observer<java.lang.String >(){
                @Override
                public void onChanged(java.lang.String t) {
                    viewModel.getRoomNameLiveData().setValue(t);
                }
            };
            // Passing a fragment's view lifecycle owner here ties the binding to the view, while
            // the view models follow the store owner.
            roomDetailViewModel.getSessionTitleLive().observe(lifecycleOwner, observer);
        }
    }

    // Hook for subclasses to supply an existing instance; none by default.
    protected <T> T findViewModel(Class<T> modelClass){
        // Returning null makes the provider path the default.
        return null;
    }
}
