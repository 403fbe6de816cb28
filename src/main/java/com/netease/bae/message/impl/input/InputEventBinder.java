/*
 * Relays each audio upload failure that AudioRecordViewModel publishes into the upload-failure
 * LiveData of InputViewModel. Each constructor takes both view models from the same store owner,
 * unless getViewModel supplies them, and then observes the failure LiveData under owner. The
 * binder keeps no fields.
 */
package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Forwards each failed audio upload of AudioRecordViewModel into InputViewModel.
 */
public class InputEventBinder {

    /**
     * Fragment scope: the two view models are the ones in the fragment's store, created there on
     * first request.
     */
    public InputEventBinder(Fragment fragment, LifecycleOwner owner) {
        InputViewModel vm1 = getViewModel(InputViewModel.class);
        if (vm1 == null && fragment != null) {
            vm1 = new ViewModelProvider(fragment).get(InputViewModel.class);
        }
        // This lookup runs even when the InputViewModel lookup came back null; both results are
        // checked together below.
        AudioRecordViewModel vm2 = getViewModel(AudioRecordViewModel.class);
        if (vm2 == null && fragment != null) {
            vm2 = new ViewModelProvider(fragment).get(AudioRecordViewModel.class);
        }
        // Without an owner or either view model nothing is forwarded.
        if (vm1 == null || vm2 == null || owner == null) return;
        // vm1 is assigned twice, so the anonymous observer captures this copy, which is never
        // reassigned.
        InputViewModel vm = vm1;
        Observer<AudioUploadFailData> observer = new Observer<AudioUploadFailData>() {
            @Override
            public void onChanged(AudioUploadFailData value) {
                // Null is forwarded too; observers run on the main thread.
                vm.getAudioUploadFail().setValue(value);
            }
        };
        // Forwarding ends when owner is destroyed.
        vm2.getUploadFailLiveData().observe(owner, observer);
    }

    /**
     * Activity scope: both instances come from the activity's store and outlive a single fragment.
     */
    public InputEventBinder(FragmentActivity activity, LifecycleOwner owner) {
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
        Observer<AudioUploadFailData> observer = new Observer<AudioUploadFailData>() {
            @Override
            public void onChanged(AudioUploadFailData value) {
                vm.getAudioUploadFail().setValue(value);
            }
        };
        // A failure set before owner starts is delivered on start, but if several were set in the
        // meantime, only the latest one arrives.
        vm2.getUploadFailLiveData().observe(owner, observer);
    }

    /**
     * Any store owner works: it picks the instances, while owner alone bounds the forwarding.
     */
    public InputEventBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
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
        Observer<AudioUploadFailData> observer = new Observer<AudioUploadFailData>() {
            @Override
            public void onChanged(AudioUploadFailData value) {
                vm.getAudioUploadFail().setValue(value);
            }
        };
        // Called on a destroyed owner, this adds nothing; it must run on the main thread.
        vm2.getUploadFailLiveData().observe(owner, observer);
    }

    /**
     * Hook for supplying an existing view model; null makes the constructor fetch one from the owner.
     * It is called from the constructor, before a subclass's own fields are assigned.
     */
    protected <T> T getViewModel(Class<T> clazz) {
        // This is called once per class in each constructor, so an override must answer for both
        // InputViewModel and AudioRecordViewModel or return null.
        return null;
    }
}
