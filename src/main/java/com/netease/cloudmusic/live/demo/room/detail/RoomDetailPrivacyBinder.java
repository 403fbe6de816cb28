/*
 * Feeds RoomPrivacyViewModel's target uid string into RoomDetailViewModel's inputText LiveData, so
 * the room-detail input follows whatever target uid the privacy side publishes. Each constructor
 * resolves both view models through the getViewModel hook or, failing that, a ViewModelProvider on
 * the supplied owner. It then registers one lifecycle-bound observer that copies each value, null
 * included. With a null view model or lifecycle owner the constructor silently does nothing, and
 * the instance holds no state.
 */
package com.netease.cloudmusic.live.demo.room.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel;

public class RoomDetailPrivacyBinder {
    /**
     * Always null in this class, so the provider path is taken. An override is invoked from the
     * constructor before the subclass's field initializers.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        return null;
    }

    public RoomDetailPrivacyBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            // The provider returns the instance cached in the fragment's ViewModelStore, so every
            // binder on that fragment sees the same RoomDetailViewModel.
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        RoomPrivacyViewModel roomPrivacyViewModel = getViewModel(RoomPrivacyViewModel.class);
        if (roomPrivacyViewModel == null && fragment != null) {
            roomPrivacyViewModel = new ViewModelProvider(fragment).get(RoomPrivacyViewModel.class);
        }
        // Without all three references there is no subscription.
        if (roomDetailViewModel != null && roomPrivacyViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            // Each new target uid replaces the input text. The observer receives the latest value
            // when the owner becomes active and is removed on DESTROYED.
            roomPrivacyViewModel.getTargetUidLiveData().observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String resource) {
                    // onChanged runs on the main thread, which setValue requires.
                    viewModel.getInputText().setValue(resource);
                }
            });
        }
    }

    /**
     * Activity-scoped variant; the instances are shared with all users of the activity's
     * ViewModelStore.
     */
    public RoomDetailPrivacyBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && activity != null) {
            roomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        RoomPrivacyViewModel roomPrivacyViewModel = getViewModel(RoomPrivacyViewModel.class);
        if (roomPrivacyViewModel == null && activity != null) {
            roomPrivacyViewModel = new ViewModelProvider(activity).get(RoomPrivacyViewModel.class);
        }
        if (roomDetailViewModel != null && roomPrivacyViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            roomPrivacyViewModel.getTargetUidLiveData().observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String resource) {
                    viewModel.getInputText().setValue(resource);
                }
            });
        }
    }

    /**
     * Generic variant: the scope comes from viewModelStoreOwner and the observation lifetime from
     * lifecycleOwner.
     */
    public RoomDetailPrivacyBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        RoomPrivacyViewModel roomPrivacyViewModel = getViewModel(RoomPrivacyViewModel.class);
        if (roomPrivacyViewModel == null && viewModelStoreOwner != null) {
            roomPrivacyViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomPrivacyViewModel.class);
        }
        if (roomDetailViewModel != null && roomPrivacyViewModel != null && lifecycleOwner != null) {
            final RoomDetailViewModel viewModel = roomDetailViewModel;
            roomPrivacyViewModel.getTargetUidLiveData().observe(lifecycleOwner, new Observer<String>() {
                @Override
                public void onChanged(String resource) {
                    viewModel.getInputText().setValue(resource);
                }
            });
        }
    }
}
