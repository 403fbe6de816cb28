package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Forwards each image message built by InputViewModel into ImageUploadViewModel, which uploads it.
 */
public class InputPanelStateBinder {

    public InputPanelStateBinder(Fragment fragment, LifecycleOwner owner) {
        ImageUploadViewModel vm1 = getViewModel(ImageUploadViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(ImageUploadViewModel.class);
        }
        InputViewModel vm2 = getViewModel(InputViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(InputViewModel.class);
        }
        // Without an owner or either view model nothing is forwarded.
        if (vm1 == null || vm2 == null || owner == null) return;
        ImageUploadViewModel vm = vm1;
        Observer<ImageMsgSendData> observer = new Observer<ImageMsgSendData>() {
            @Override
            public void onChanged(ImageMsgSendData value) {
                // Null is forwarded too; observers run on the main thread.
                vm.getSendLiveData().setValue(value);
            }
        };
        // Forwarding ends when owner is destroyed.
        vm2.getImageMsgSend().observe(owner, observer);
    }

    public InputPanelStateBinder(FragmentActivity activity, LifecycleOwner owner) {
        ImageUploadViewModel vm1 = getViewModel(ImageUploadViewModel.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(ImageUploadViewModel.class);
        }
        InputViewModel vm2 = getViewModel(InputViewModel.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(InputViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        ImageUploadViewModel vm = vm1;
        Observer<ImageMsgSendData> observer = new Observer<ImageMsgSendData>() {
            @Override
            public void onChanged(ImageMsgSendData value) {
                vm.getSendLiveData().setValue(value);
            }
        };
        vm2.getImageMsgSend().observe(owner, observer);
    }

    public InputPanelStateBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        ImageUploadViewModel vm1 = getViewModel(ImageUploadViewModel.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(ImageUploadViewModel.class);
        }
        InputViewModel vm2 = getViewModel(InputViewModel.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(InputViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        ImageUploadViewModel vm = vm1;
        Observer<ImageMsgSendData> observer = new Observer<ImageMsgSendData>() {
            @Override
            public void onChanged(ImageMsgSendData value) {
                vm.getSendLiveData().setValue(value);
            }
        };
        vm2.getImageMsgSend().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     * It is called from the constructor, before a subclass's own fields are assigned.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        return null;
    }
}
