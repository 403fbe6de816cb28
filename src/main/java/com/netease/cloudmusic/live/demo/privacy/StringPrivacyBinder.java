/*
 * Copies the session title of RoomDetailViewModel into the session-id LiveData of
 * RoomPrivacyViewModel while a LifecycleOwner is alive. The three constructors take a Fragment, a
 * FragmentActivity or any ViewModelStoreOwner, resolve both ViewModels, and attach one forwarding
 * observer. The title, once copied, is what RoomPrivacyViewModel can expose to the message
 * observers as the chat session key.
 */
package com.netease.cloudmusic.live.demo.privacy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class StringPrivacyBinder {


    public StringPrivacyBinder(Fragment fragment,LifecycleOwner owner){

        // getViewModel has priority; only a null result leads to the fragment's store.
        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && fragment !=null){
            vm0 = new ViewModelProvider(fragment).get(RoomPrivacyViewModel.class);
        }

        RoomDetailViewModel vm1 = getViewModel(RoomDetailViewModel.class);
        if(vm1==null && fragment !=null){
            vm1 = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        // Nothing is observed when either ViewModel or owner is null.
        if(vm0!=null && vm1!=null && owner!=null){

            // Copy exists because vm0 is reassigned and thus cannot be captured directly.
            final RoomPrivacyViewModel finalVm = vm0;

            Observer<String> observer0 = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    // The title string is stored unchanged as the session id; null and empty
                    // titles are forwarded too.
                    finalVm.getSessionIdLiveData().setValue(value);
                }
            };
            // Because the observer is tied to owner, updates pause while it is stopped and the
            // latest title is delivered on restart.
            vm1.getSessionTitleLive().observe(owner,observer0);
        }
    }

    /**
     * Resolves activity-scoped ViewModels shared across the activity's fragments.
     */
    public StringPrivacyBinder(FragmentActivity activity,LifecycleOwner owner){

        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && activity !=null){
            vm0 = new ViewModelProvider(activity).get(RoomPrivacyViewModel.class);
        }

        RoomDetailViewModel vm1 = getViewModel(RoomDetailViewModel.class);
        if(vm1==null && activity !=null){
            vm1 = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }

        if(vm0!=null && vm1!=null && owner!=null){

            final RoomPrivacyViewModel finalVm = vm0;

            Observer<String> observer0 = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    finalVm.getSessionIdLiveData().setValue(value);
                }
            };
            vm1.getSessionTitleLive().observe(owner,observer0);
        }
    }

    /**
     * Overload for callers holding only a ViewModelStoreOwner reference.
     */
    public StringPrivacyBinder(ViewModelStoreOwner activity,LifecycleOwner owner){

        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && activity !=null){
            vm0 = new ViewModelProvider(activity).get(RoomPrivacyViewModel.class);
        }

        RoomDetailViewModel vm1 = getViewModel(RoomDetailViewModel.class);
        if(vm1==null && activity !=null){
            vm1 = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }

        if(vm0!=null && vm1!=null && owner!=null){

            final RoomPrivacyViewModel finalVm = vm0;

            Observer<String> observer0 = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    finalVm.getSessionIdLiveData().setValue(value);
                }
            };
            vm1.getSessionTitleLive().observe(owner,observer0);
        }
    }

    /**
     * Returns null, so each constructor relies on ViewModelProvider. An override runs before the
     * subclass's fields are initialised, since it is called from this constructor.
     */
    protected <T> T getViewModel(Class<T> clazz){
        return null;
    }

}
