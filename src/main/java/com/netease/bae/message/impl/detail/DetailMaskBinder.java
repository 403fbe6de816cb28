/*
 * Mirrors the mask match view model's exit-allowed flag into the message detail view model's
 * own-avatar data. Each constructor looks up the detail view model and the mask view model, asking
 * findViewModel first and ViewModelProvider second. When both exist and a lifecycle owner is
 * given, it attaches an observer that copies every emitted Boolean across. Nothing is stored on
 * the binder, so the link lasts exactly as long as lifecycleOwner.
 */
package com.netease.bae.message.impl.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel2;

public class DetailMaskBinder {

    
    /**
     * Binding against a Fragment shares view models with anything else resolving from that
     * fragment, such as the other detail binders built with it.
     */
    public DetailMaskBinder(Fragment paramFrag, LifecycleOwner lifecycleOwner) {
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        // A non-null result from findViewModel wins; ViewModelProvider creates or reuses the
        // instance only when the hook returns nothing.
        if (detailViewModel == null && paramFrag != null) {
            detailViewModel = new ViewModelProvider(paramFrag).get(MessageDetailViewModel2.class);
        }
        MaskMatchViewModel2 maskMatchViewModel;
        maskMatchViewModel = findViewModel(MaskMatchViewModel2.class);
        if (maskMatchViewModel == null && paramFrag != null) {
            maskMatchViewModel = new ViewModelProvider(paramFrag).get(MaskMatchViewModel2.class);
        }
        // A null lifecycleOwner or an unresolved view model skips the observer silently; no
        // exception is raised.
        if (detailViewModel != null && maskMatchViewModel != null && lifecycleOwner != null) {
            MessageDetailViewModel2 vmdata_ownavatardata = detailViewModel;
            Observer<Boolean> observer0 =  new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean u) {
                    // For example, exitAllowed set to false yields ownAvatarData false on the next
                    // active dispatch. A null is copied unchanged, not treated as false.
                    vmdata_ownavatardata.getOwnAvatarData().setValue(u);
                }
            };
            maskMatchViewModel.getExitAllowed().observe(lifecycleOwner, observer0);
        }
    }

    
    /**
     * Same wiring, scoped to the activity's ViewModelStore, so it outlives any single fragment's
     * store.
     */
    public DetailMaskBinder(FragmentActivity paramActivity, LifecycleOwner lifecycleOwner) {
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        if (detailViewModel == null && paramActivity != null) {
            detailViewModel = new ViewModelProvider(paramActivity).get(MessageDetailViewModel2.class);
        }
        MaskMatchViewModel2 maskMatchViewModel;
        maskMatchViewModel = findViewModel(MaskMatchViewModel2.class);
        if (maskMatchViewModel == null && paramActivity != null) {
            maskMatchViewModel = new ViewModelProvider(paramActivity).get(MaskMatchViewModel2.class);
        }
        if (detailViewModel != null && maskMatchViewModel != null && lifecycleOwner != null) {
            MessageDetailViewModel2 vmdata_ownavatardata = detailViewModel;
            Observer<Boolean> observer0 =  new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean u) {
                    vmdata_ownavatardata.getOwnAvatarData().setValue(u);
                }
            };
            maskMatchViewModel.getExitAllowed().observe(lifecycleOwner, observer0);
        }
    }

    
    /**
     * Overload for any other ViewModelStoreOwner; a typed Fragment or FragmentActivity reference
     * resolves to its specific overload instead.
     */
    public DetailMaskBinder(ViewModelStoreOwner assignableParam, LifecycleOwner lifecycleOwner) {
        MessageDetailViewModel2 detailViewModel;
        detailViewModel = findViewModel(MessageDetailViewModel2.class);
        if (detailViewModel == null && assignableParam != null) {
            detailViewModel = new ViewModelProvider(assignableParam).get(MessageDetailViewModel2.class);
        }
        MaskMatchViewModel2 maskMatchViewModel;
        maskMatchViewModel = findViewModel(MaskMatchViewModel2.class);
        if (maskMatchViewModel == null && assignableParam != null) {
            maskMatchViewModel = new ViewModelProvider(assignableParam).get(MaskMatchViewModel2.class);
        }
        if (detailViewModel != null && maskMatchViewModel != null && lifecycleOwner != null) {
            MessageDetailViewModel2 vmdata_ownavatardata = detailViewModel;
            Observer<Boolean> observer0 =  new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean u) {
                    vmdata_ownavatardata.getOwnAvatarData().setValue(u);
                }
            };
            maskMatchViewModel.getExitAllowed().observe(lifecycleOwner, observer0);
        }
    }

    // Subclasses may supply an existing view model; null falls back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> clazz) {
        // Invoked during construction before subclass fields are assigned; returning null for a
        // class leaves its lookup to the store owner.
        return null;
    }
}
