/*
 * Mirrors the seat map of MicViewModel into the mic-map LiveData of RoomPrivacyViewModel for the
 * lifetime of a LifecycleOwner. Each of the three constructors resolves both ViewModels through
 * getViewModel first and the given store owner second. When both exist and owner is non-null, it
 * attaches one observer that forwards every emitted map. Nothing is stored on the binder itself;
 * the source LiveData keeps the observer until owner is destroyed.
 */
package com.netease.cloudmusic.live.demo.privacy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;

import java.util.Map;

public class MapPrivacyBinder {


    public MapPrivacyBinder(Fragment fragment,LifecycleOwner owner){

        // Lookup falls back to the fragment's ViewModelStore only when getViewModel returns null.
        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && fragment !=null){
            vm0 = new ViewModelProvider(fragment).get(RoomPrivacyViewModel.class);
        }

        // Fully qualified name of the imported MicViewModel; the type passed is the same.
        MicViewModel vm1 = getViewModel(com.netease.cloudmusic.live.demo.mic.vm.MicViewModel.class);
        if(vm1==null && fragment !=null){
            vm1 = new ViewModelProvider(fragment).get(MicViewModel.class);
        }

        // Binding needs all three; a missing one silently skips it.
        if(vm0!=null && vm1!=null && owner!=null){

            // vm0 is not effectively final after reassignment, so the observer captures this copy.
            final RoomPrivacyViewModel finalVm = vm0;

            // Raw Map, so no key or value types are checked when the seat map passes through.
            Observer<Map> observer0 = new Observer<Map>() {
                @Override
                public void onChanged(Map value) {
                    // The same map reference is set on the target, so both LiveData expose one
                    // object.
                    finalVm.getMicMapLiveData().setValue(value);
                }
            };
            // Current seat map, if any, is delivered once owner becomes active.
            vm1.getSeatMapLive().observe(owner,observer0);
        }
    }

    /**
     * Binds with activity-scoped ViewModels, shared with every fragment that uses the activity's
     * store.
     */
    public MapPrivacyBinder(FragmentActivity activity,LifecycleOwner owner){

        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && activity !=null){
            vm0 = new ViewModelProvider(activity).get(RoomPrivacyViewModel.class);
        }

        MicViewModel vm1 = getViewModel(MicViewModel.class);
        if(vm1==null && activity !=null){
            vm1 = new ViewModelProvider(activity).get(MicViewModel.class);
        }

        if(vm0!=null && vm1!=null && owner!=null){

            final RoomPrivacyViewModel finalVm = vm0;

            Observer<Map> observer0 = new Observer<Map>() {
                @Override
                public void onChanged(Map value) {
                    finalVm.getMicMapLiveData().setValue(value);
                }
            };
            vm1.getSeatMapLive().observe(owner,observer0);
        }
    }

    /**
     * Fallback overload for a plain ViewModelStoreOwner.
     */
    public MapPrivacyBinder(ViewModelStoreOwner activity,LifecycleOwner owner){

        RoomPrivacyViewModel vm0 = getViewModel(RoomPrivacyViewModel.class);
        if(vm0==null && activity !=null){
            vm0 = new ViewModelProvider(activity).get(RoomPrivacyViewModel.class);
        }

        MicViewModel vm1 = getViewModel(MicViewModel.class);
        if(vm1==null && activity !=null){
            vm1 = new ViewModelProvider(activity).get(MicViewModel.class);
        }

        if(vm0!=null && vm1!=null && owner!=null){

            final RoomPrivacyViewModel finalVm = vm0;

            Observer<Map> observer0 = new Observer<Map>() {
                @Override
                public void onChanged(Map value) {
                    finalVm.getMicMapLiveData().setValue(value);
                }
            };
            vm1.getSeatMapLive().observe(owner,observer0);
        }
    }


    /**
     * Returns null, so ViewModelProvider supplies both ViewModels. A subclass override runs inside
     * the superclass constructor, before the subclass's own fields are initialised.
     */
    protected <T> T getViewModel(Class<T> clazz){
        return null;
    }

}
