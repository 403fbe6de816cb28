/*
 * Copies the input view model's intro-shown flag into the message detail view model's toast data.
 * Each constructor resolves both view models, first through findViewModel and otherwise from the
 * given store owner. It then registers one observer bound to lifecycleOwner. The binder keeps no
 * state of its own: the LiveData holds the observer and drops it when lifecycleOwner is destroyed.
 */
package com.netease.bae.message.impl.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.input.InputViewModel;

public class DetailInputBinder {

    
    /**
     * With a Fragment, ViewModelProvider returns the instances scoped to that fragment, the same
     * ones any other code gets for this fragment and class.
     */
    public DetailInputBinder(Fragment paramFrag, LifecycleOwner lifecycleOwner) {
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        // The fallback runs only when findViewModel gave null; if the fragment is null too, the
        // view model stays null.
        if (detailViewModel == null && paramFrag != null) {
            detailViewModel = new ViewModelProvider(paramFrag).get(MessageDetailViewModel2.class);
        }
        InputViewModel inputViewModel;
        inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && paramFrag != null) {
            inputViewModel = new ViewModelProvider(paramFrag).get(InputViewModel.class);
        }
        // If either view model or lifecycleOwner is null, nothing is observed and the binder has
        // no effect.
        if (detailViewModel != null && inputViewModel != null && lifecycleOwner != null) {
            MessageDetailViewModel2 vmdata_toastdata = detailViewModel;
            Observer<Boolean> observer0 =  new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean u) {
                    // Called on the main thread while lifecycleOwner is at least started. A value
                    // set before observing is delivered once the owner is active, and null is
                    // forwarded as is.
                    vmdata_toastdata.getToastData().setValue(u);
                }
            };
            inputViewModel.getIntroShown().observe(lifecycleOwner, observer0);
        }
    }

    
    /**
     * Activity scope: fragments of the same activity that resolve from it get these same view
     * model instances.
     */
    public DetailInputBinder(FragmentActivity paramActivity, LifecycleOwner lifecycleOwner) {
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        if (detailViewModel == null && paramActivity != null) {
            detailViewModel = new ViewModelProvider(paramActivity).get(MessageDetailViewModel2.class);
        }
        InputViewModel inputViewModel;
        inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && paramActivity != null) {
            inputViewModel = new ViewModelProvider(paramActivity).get(InputViewModel.class);
        }
        if (detailViewModel != null && inputViewModel != null && lifecycleOwner != null) {
            MessageDetailViewModel2 vmdata_toastdata = detailViewModel;
            Observer<Boolean> observer0 =  new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean u) {
                    vmdata_toastdata.getToastData().setValue(u);
                }
            };
            inputViewModel.getIntroShown().observe(lifecycleOwner, observer0);
        }
    }

    
    /**
     * Chosen when the argument's static type is only ViewModelStoreOwner; the steps match the
     * other overloads.
     */
    public DetailInputBinder(ViewModelStoreOwner assignableParam, LifecycleOwner lifecycleOwner) {
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        if (detailViewModel == null && assignableParam != null) {
            detailViewModel = new ViewModelProvider(assignableParam).get(MessageDetailViewModel2.class);
        }
        InputViewModel inputViewModel;
        inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && assignableParam != null) {
            inputViewModel = new ViewModelProvider(assignableParam).get(InputViewModel.class);
        }
        if (detailViewModel != null && inputViewModel != null && lifecycleOwner != null) {
            MessageDetailViewModel2 vmdata_toastdata = detailViewModel;
            Observer<Boolean> observer0 =  new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean u) {
                    vmdata_toastdata.getToastData().setValue(u);
                }
            };
            inputViewModel.getIntroShown().observe(lifecycleOwner, observer0);
        }
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> clazz) {
        // Runs inside the constructors, before a subclass's field initializers and constructor
        // body, so an override can only use state available at that point.
        return null;
    }
}
