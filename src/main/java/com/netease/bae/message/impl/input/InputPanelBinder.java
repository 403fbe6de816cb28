package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Forwards each picked image (local file and MD5) of ImageUploadViewModel into InputViewModel, which builds the image message.
 */
public class InputPanelBinder {

    public InputPanelBinder(Fragment fragment, LifecycleOwner owner) {
        InputViewModel vm1 = getViewModel(InputViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(InputViewModel.class);
        }
        ImageUploadViewModel vm2 = getViewModel(ImageUploadViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(ImageUploadViewModel.class);
        }
        // Without an owner or either view model nothing is forwarded.
        if (vm1 == null || vm2 == null || owner == null) return;
        InputViewModel vm = vm1;
        Observer<ImageChooseData> observer = new Observer<ImageChooseData>() {
            @Override
            public void onChanged(ImageChooseData value) {
                // Null is forwarded too; observers run on the main thread.
                vm.getImageChoose().setValue(value);
            }
        };
        // Forwarding ends when owner is destroyed.
        vm2.getChooseLiveData().observe(owner, observer);
    }

    public InputPanelBinder(FragmentActivity activity, LifecycleOwner owner) {
        InputViewModel vm1 = getViewModel(InputViewModel.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(InputViewModel.class);
        }
        ImageUploadViewModel vm2 = getViewModel(ImageUploadViewModel.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(ImageUploadViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        InputViewModel vm = vm1;
        Observer<ImageChooseData> observer = new Observer<ImageChooseData>() {
            @Override
            public void onChanged(ImageChooseData value) {
                vm.getImageChoose().setValue(value);
            }
        };
        vm2.getChooseLiveData().observe(owner, observer);
    }

    public InputPanelBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        InputViewModel vm1 = getViewModel(InputViewModel.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(InputViewModel.class);
        }
        ImageUploadViewModel vm2 = getViewModel(ImageUploadViewModel.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(ImageUploadViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        InputViewModel vm = vm1;
        Observer<ImageChooseData> observer = new Observer<ImageChooseData>() {
            @Override
            public void onChanged(ImageChooseData value) {
                vm.getImageChoose().setValue(value);
            }
        };
        vm2.getChooseLiveData().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     * It is called from the constructor, before a subclass's own fields are assigned.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        return null;
    }
}
