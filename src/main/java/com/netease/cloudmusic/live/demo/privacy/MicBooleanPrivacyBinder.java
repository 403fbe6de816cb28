/*
 * Forwards the seat-occupied flag of MicViewModel into the on-mic LiveData of
 * RoomPrivacyViewModel, bound to a LifecycleOwner. Each constructor first asks getViewModel for
 * both ViewModels and uses its Fragment, FragmentActivity or generic ViewModelStoreOwner to fetch
 * any that are missing. It then registers one observer on the source only when both ViewModels and
 * the owner are present. ViewModelProvider returns one instance per store and class, so this
 * binder and the others share the RoomPrivacyViewModel of the same owner.
 */
package com.netease.cloudmusic.live.demo.privacy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;

public class MicBooleanPrivacyBinder {

    public MicBooleanPrivacyBinder(Fragment fragment,LifecycleOwner owner){

        // Provider lookup runs only after getViewModel yields null and the fragment is non-null.
        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && fragment !=null){
            vm0 = new ViewModelProvider(fragment).get(RoomPrivacyViewModel.class);
        }

        // The qualified name is the same imported MicViewModel class.
        MicViewModel vm1 = getViewModel(com.netease.cloudmusic.live.demo.mic.vm.MicViewModel.class);
        if(vm1==null && fragment !=null){
            vm1 = new ViewModelProvider(fragment).get(com.netease.cloudmusic.live.demo.mic.vm.MicViewModel.class);
        }

        // Skips binding, without error, when any piece is missing.
        if(vm0!=null && vm1!=null && owner!=null){

            // Needed because the anonymous observer can capture only a final or effectively final
            // local.
            final RoomPrivacyViewModel finalVm = vm0;

            Observer<Boolean> observer0 = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    // Each occupied change, including null, replaces the on-mic value; setValue is
                    // legal here since observers run on the main thread.
                    finalVm.getOnMicLiveData().setValue(value);
                }
            };
            // The observer stays registered until owner is destroyed and receives the current
            // value when owner starts.
            vm1.getOccupiedLive().observe(owner,observer0);
        }
    }

    /**
     * Activity-scoped variant; fragments of the same activity see the same ViewModels.
     */
    public MicBooleanPrivacyBinder(FragmentActivity activity,LifecycleOwner owner){

        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && activity !=null){
            vm0 = new ViewModelProvider(activity).get(RoomPrivacyViewModel.class);
        }

        MicViewModel vm1 = getViewModel(com.netease.cloudmusic.live.demo.mic.vm.MicViewModel.class);
        if(vm1==null && activity !=null){
            vm1 = new ViewModelProvider(activity).get(MicViewModel.class);
        }

        if(vm0!=null && vm1!=null && owner!=null){

            final RoomPrivacyViewModel finalVm = vm0;

            Observer<Boolean> observer0 = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    finalVm.getOnMicLiveData().setValue(value);
                }
            };
            vm1.getOccupiedLive().observe(owner,observer0);
        }
    }

    /**
     * Generic store owner variant with the same fallback and binding steps.
     */
    public MicBooleanPrivacyBinder(ViewModelStoreOwner activity,LifecycleOwner owner){

        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && activity !=null){
            vm0 = new ViewModelProvider(activity).get(RoomPrivacyViewModel.class);
        }

        MicViewModel vm1 = getViewModel(com.netease.cloudmusic.live.demo.mic.vm.MicViewModel.class);
        if(vm1==null && activity !=null){
            vm1 = new ViewModelProvider(activity).get(MicViewModel.class);
        }

        if(vm0!=null && vm1!=null && owner!=null){

            final RoomPrivacyViewModel finalVm = vm0;

            Observer<Boolean> observer0 = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    finalVm.getOnMicLiveData().setValue(value);
                }
            };
            vm1.getOccupiedLive().observe(owner,observer0);
        }
    }

    /**
     * Always null here, which sends every lookup to ViewModelProvider. An override is invoked
     * during construction, before subclass fields exist.
     */
    protected <T> T getViewModel(Class<T> clazz){
        return null;
    }
}
