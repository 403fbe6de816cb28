/*
 * Copies the enter-success flag of EnterViewModel into the auto-on-mic LiveData of
 * RoomPrivacyViewModel for as long as a LifecycleOwner lives. Each constructor takes a different
 * kind of ViewModelStoreOwner and resolves both ViewModels, from getViewModel or else from that
 * owner's store. It then registers one observer on the source LiveData. The binder keeps no
 * fields; the link lives in the observer that the source LiveData holds until the owner is
 * destroyed.
 */
package com.netease.cloudmusic.live.demo.privacy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModel;

public class BooleanPrivacyBinder {


    public BooleanPrivacyBinder(Fragment fragment,LifecycleOwner owner){

        // getViewModel is asked first. Only when it yields null is the ViewModel taken from the
        // fragment's store, which returns the same instance for the same fragment and class on
        // every call.
        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && fragment !=null){
            vm0 = new ViewModelProvider(fragment).get(RoomPrivacyViewModel.class);
        }

        EnterViewModel vm1 = getViewModel(EnterViewModel.class);
        if(vm1==null && fragment !=null){
            vm1 = new ViewModelProvider(fragment).get(EnterViewModel.class);
        }

        // If either ViewModel or the owner is null, the constructor returns without binding
        // anything and without an error.
        if(vm0!=null && vm1!=null && owner!=null){

            // vm0 is reassigned above, so the anonymous observer needs this final copy to capture
            // it.
            final RoomPrivacyViewModel finalVm = vm0;

            Observer<Boolean> observer0 = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    // LiveData dispatches onChanged on the main thread, which setValue requires. A
                    // null flag is forwarded unchanged.
                    finalVm.getAutoOnMicLiveData().setValue(value);
                }
            };
            // Once owner is active, the observer also receives the source's current value if one
            // was set, so the target is filled at once and not only on the next change.
            vm1.getEnterSuccess().observe(owner,observer0);
        }
    }

    /**
     * Same binding, with both ViewModels scoped to the activity's store and shared by every
     * fragment of that activity.
     */
    public BooleanPrivacyBinder(FragmentActivity activity,LifecycleOwner owner){

        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && activity !=null){
            vm0 = new ViewModelProvider(activity).get(RoomPrivacyViewModel.class);
        }

        EnterViewModel vm1 = getViewModel(EnterViewModel.class);
        if(vm1==null && activity !=null){
            vm1 = new ViewModelProvider(activity).get(EnterViewModel.class);
        }

        if(vm0!=null && vm1!=null && owner!=null){

            final RoomPrivacyViewModel finalVm = vm0;

            Observer<Boolean> observer0 = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    finalVm.getAutoOnMicLiveData().setValue(value);
                }
            };
            vm1.getEnterSuccess().observe(owner,observer0);
        }
    }

    /**
     * Covers any other store owner. A Fragment or FragmentActivity typed as ViewModelStoreOwner at
     * the call site lands here too.
     */
    public BooleanPrivacyBinder(ViewModelStoreOwner activity,LifecycleOwner owner){

        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && activity !=null){
            vm0 = new ViewModelProvider(activity).get(RoomPrivacyViewModel.class);
        }

        EnterViewModel vm1 = getViewModel(EnterViewModel.class);
        if(vm1==null && activity !=null){
            vm1 = new ViewModelProvider(activity).get(EnterViewModel.class);
        }

        if(vm0!=null && vm1!=null && owner!=null){

            final RoomPrivacyViewModel finalVm = vm0;

            Observer<Boolean> observer0 = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    finalVm.getAutoOnMicLiveData().setValue(value);
                }
            };
            vm1.getEnterSuccess().observe(owner,observer0);
        }
    }

    /**
     * Returns null here, so every constructor falls back to ViewModelProvider. Because it is
     * called from the constructor, a subclass override runs before that subclass's own fields are
     * initialised.
     */
    protected <T> T getViewModel(Class<T> clazz){
        return null;
    }

}
