package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Forwards each finished audio upload of AudioRecordViewModel into InputViewModel, which sends the audio message.
 */
public class InputMediaBinder {

    public InputMediaBinder(Fragment fragment, LifecycleOwner owner) {
        InputViewModel vm1 = getViewModel(InputViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(InputViewModel.class);
        }
        AudioRecordViewModel vm2 = getViewModel(AudioRecordViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(AudioRecordViewModel.class);
        }
        // Without an owner or either view model nothing is forwarded.
        if (vm1 == null || vm2 == null || owner == null) return;
        InputViewModel vm = vm1;
        Observer<AudioUploadSuccessData> observer = new Observer<AudioUploadSuccessData>() {
            @Override
            public void onChanged(AudioUploadSuccessData value) {
                // Null is forwarded too; observers run on the main thread.
                vm.getAudioUploadSuccess().setValue(value);
            }
        };
        // Forwarding ends when owner is destroyed.
        vm2.getUploadSuccessLiveData().observe(owner, observer);
    }

    public InputMediaBinder(FragmentActivity activity, LifecycleOwner owner) {
        InputViewModel vm1 = getViewModel(InputViewModel.class);
        if (vm1 == null && activity != null) {
            vm1 = new ViewModelProvider(activity).get(InputViewModel.class);
        }
        AudioRecordViewModel vm2 = getViewModel(AudioRecordViewModel.class);
        if (vm2 == null && activity != null) {
            vm2 = new ViewModelProvider(activity).get(AudioRecordViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        InputViewModel vm = vm1;
        Observer<AudioUploadSuccessData> observer = new Observer<AudioUploadSuccessData>() {
            @Override
            public void onChanged(AudioUploadSuccessData value) {
                vm.getAudioUploadSuccess().setValue(value);
            }
        };
        vm2.getUploadSuccessLiveData().observe(owner, observer);
    }

    public InputMediaBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        InputViewModel vm1 = getViewModel(InputViewModel.class);
        if (vm1 == null && storeOwner != null) {
            vm1 = new ViewModelProvider(storeOwner).get(InputViewModel.class);
        }
        AudioRecordViewModel vm2 = getViewModel(AudioRecordViewModel.class);
        if (vm2 == null && storeOwner != null) {
            vm2 = new ViewModelProvider(storeOwner).get(AudioRecordViewModel.class);
        }
        if (vm1 == null || vm2 == null || owner == null) return;
        InputViewModel vm = vm1;
        Observer<AudioUploadSuccessData> observer = new Observer<AudioUploadSuccessData>() {
            @Override
            public void onChanged(AudioUploadSuccessData value) {
                vm.getAudioUploadSuccess().setValue(value);
            }
        };
        vm2.getUploadSuccessLiveData().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     * It is called from the constructor, before a subclass's own fields are assigned.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        return null;
    }
}
