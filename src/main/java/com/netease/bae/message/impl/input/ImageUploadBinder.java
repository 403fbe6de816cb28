/*
 * Copies each ImageUploadSuccessData from ImageUploadViewModel.getUploadSuccessLiveData() into
 * InputViewModel.getImageUploadSuccess() while a lifecycle owner is active. Construction is the
 * whole job: both view models are looked up, one observer is attached, and nothing is kept on the
 * binder. ViewModelProvider keeps one instance per class per store, so binders made with the same
 * owner share one InputViewModel.
 */
package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ImageUploadBinder {

    public ImageUploadBinder(Fragment owner, LifecycleOwner lifecycleOwner) {
        // Lookup order matters: an override's instance wins over the one in the owner's store.
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        ImageUploadViewModel imageUploadViewModel = findViewModel(ImageUploadViewModel.class);
        if (imageUploadViewModel == null && owner != null) {
            imageUploadViewModel = new ViewModelProvider(owner).get(ImageUploadViewModel.class);
        }
        // A missing view model or a null lifecycleOwner leaves nothing observed, with no
        // exception.
        if (inputViewModel != null && imageUploadViewModel != null && lifecycleOwner != null) {
            // Needed because the anonymous class can capture only effectively final locals.
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<ImageUploadSuccessData> dataObserver =  new Observer<ImageUploadSuccessData>() {

                @Override
                public void onChanged(ImageUploadSuccessData data) {
                    finalInputViewModel.getImageUploadSuccess().setValue(data);
                }
            };
            // Must be called on the main thread. A value already held is delivered once the owner
            // is at least STARTED, and the observer is removed on destroy.
            imageUploadViewModel.getUploadSuccessLiveData().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * With an activity owner, the view models live as long as the activity's store, beyond any
     * single fragment.
     */
    public ImageUploadBinder(FragmentActivity owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        ImageUploadViewModel imageUploadViewModel = findViewModel(ImageUploadViewModel.class);
        if (imageUploadViewModel == null && owner != null) {
            imageUploadViewModel = new ViewModelProvider(owner).get(ImageUploadViewModel.class);
        }
        if (inputViewModel != null && imageUploadViewModel != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<ImageUploadSuccessData> dataObserver =  new Observer<ImageUploadSuccessData>() {

                @Override
                public void onChanged(ImageUploadSuccessData data) {
                    finalInputViewModel.getImageUploadSuccess().setValue(data);
                }
            };
            imageUploadViewModel.getUploadSuccessLiveData().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * A literal null owner would match all three constructors, so it needs a cast.
     */
    public ImageUploadBinder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        ImageUploadViewModel imageUploadViewModel = findViewModel(ImageUploadViewModel.class);
        if (imageUploadViewModel == null && owner != null) {
            imageUploadViewModel = new ViewModelProvider(owner).get(ImageUploadViewModel.class);
        }
        if (inputViewModel != null && imageUploadViewModel != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<ImageUploadSuccessData> dataObserver =  new Observer<ImageUploadSuccessData>() {

                @Override
                public void onChanged(ImageUploadSuccessData data) {
                    // Null success data is forwarded as null.
                    finalInputViewModel.getImageUploadSuccess().setValue(data);
                }
            };
            imageUploadViewModel.getUploadSuccessLiveData().observe(lifecycleOwner, dataObserver);

        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider
    protected <T> T findViewModel(Class<T> clazz) {
        // Any override is invoked during construction, before a subclass's field initializers have
        // run.
        return null;
    }

}
