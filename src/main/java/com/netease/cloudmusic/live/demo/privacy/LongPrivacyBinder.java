/*
 * Copies the live room number of RoomDetailViewModel into the live-room-id LiveData of
 * RoomPrivacyViewModel while a LifecycleOwner is alive. The three constructors differ only in the
 * store owner used to resolve both ViewModels: Fragment, FragmentActivity or any
 * ViewModelStoreOwner. Each registers one observer on the source. Since ViewModelProvider returns
 * one instance per store and class, binders built on the same owner fill different LiveData of one
 * shared RoomPrivacyViewModel.
 */
package com.netease.cloudmusic.live.demo.privacy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class LongPrivacyBinder {


    public LongPrivacyBinder(Fragment fragment,LifecycleOwner owner){

        // A non-null getViewModel result wins; otherwise the fragment's store supplies, or creates
        // once, the instance.
        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && fragment !=null){
            vm0 = new ViewModelProvider(fragment).get(RoomPrivacyViewModel.class);
        }

        RoomDetailViewModel vm1 = getViewModel(RoomDetailViewModel.class);
        if(vm1==null && fragment !=null){
            vm1 = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }

        // Any null here leaves the target unbound, with no exception or log.
        if(vm0!=null && vm1!=null && owner!=null){

            // Final copy needed because vm0 was reassigned and so cannot be captured by the
            // anonymous class.
            final RoomPrivacyViewModel finalVm = vm0;

            Observer<java.lang.Long> observer0 = new Observer<java.lang.Long>() {
                @Override
                public void onChanged(java.lang.Long value) {
                    // The boxed Long is set as is, so a null room number reaches the target as
                    // null, not as zero.
                    finalVm.getLiveRoomIdLiveData().setValue(value);
                }
            };
            // Observing with owner removes the observer on destroy; while owner is stopped,
            // updates wait and only the latest value is delivered on restart.
            vm1.getLiveRoomNo().observe(owner,observer0);
        }
    }

    /**
     * Activity-scoped variant; the ViewModels outlive any single fragment of the activity.
     */
    public LongPrivacyBinder(FragmentActivity activity,LifecycleOwner owner){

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

            Observer<java.lang.Long> observer0 = new Observer<java.lang.Long>() {
                @Override
                public void onChanged(java.lang.Long value) {
                    finalVm.getLiveRoomIdLiveData().setValue(value);
                }
            };
            vm1.getLiveRoomNo().observe(owner,observer0);
        }
    }

    /**
     * Most general overload, used when the caller holds only the ViewModelStoreOwner type.
     */
    public LongPrivacyBinder(ViewModelStoreOwner activity,LifecycleOwner owner){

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

            Observer<java.lang.Long> observer0 = new Observer<java.lang.Long>() {
                @Override
                public void onChanged(java.lang.Long value) {
                    finalVm.getLiveRoomIdLiveData().setValue(value);
                }
            };
            vm1.getLiveRoomNo().observe(owner,observer0);
        }
    }

    /**
     * Always null in this class, so the provider lookup decides the instances unless a subclass
     * overrides this. An override runs during construction, before the subclass's fields are set.
     */
    protected <T> T getViewModel(Class<T> clazz){
        return null;
    }

}
