/*
 * Mirrors MicViewModel's show-mic flag into PlayCenterViewModel's entry visibility while the given
 * lifecycle owner is alive. Each constructor tries findViewModel for each view model, then falls
 * back to ViewModelProvider on the passed owner, so the instances are shared within that owner's
 * scope. Everything is wired in the constructor, and no fields are kept. A null owner, a null
 * lifecycleOwner or an unresolved view model means no observer is registered, and nothing reports
 * it.
 */
package com.netease.cloudmusic.live.demo.playcenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;

public class PlayCenterMicBinder {

    /**
     * Returns null here, so the provider fallback always applies; as it is called during
     * construction, an override cannot rely on subclass fields.
     */
    protected <T> T findViewModel(Class<T> vmKlass) {
        return null;
    }

    /**
     * Uses the fragment's ViewModelStore, so both view models are shared with anything else scoped
     * to that fragment.
     */
    public PlayCenterMicBinder(Fragment fragment, LifecycleOwner lifecycleOwner){
        PlayCenterViewModel playCenterViewModel=findViewModel(PlayCenterViewModel.class);
        // Skipped for a null fragment, which later prevents the observer from being added.
        if (playCenterViewModel==null&&fragment!=null){
            playCenterViewModel=new ViewModelProvider(fragment).get(PlayCenterViewModel.class);
        }
        MicViewModel micViewModel=findViewModel(MicViewModel.class);
        if (micViewModel==null&&fragment!=null){
            micViewModel=new ViewModelProvider(fragment).get(MicViewModel.class);
        }
        if (playCenterViewModel!=null&&micViewModel!=null&&lifecycleOwner!=null){
            PlayCenterViewModel finalPlayCenterViewModel = playCenterViewModel;
            // Every Boolean, including null, is written with setValue; the current value arrives
            // once the owner is STARTED. The observer goes away when lifecycleOwner is destroyed.
            micViewModel.getShowMic().observe(lifecycleOwner, new Observer<Boolean>() {

                public void onChanged(Boolean aBoolean) {
                    finalPlayCenterViewModel.getEntryVisible().setValue(aBoolean);
                }
            });
        }
    }

    /**
     * Activity-scoped variant: binds the view models held by the activity's store.
     */
    public PlayCenterMicBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner){
        PlayCenterViewModel playCenterViewModel=findViewModel(PlayCenterViewModel.class);
        if (playCenterViewModel==null&&activity!=null){
            playCenterViewModel=new ViewModelProvider(activity).get(PlayCenterViewModel.class);
        }
        MicViewModel micViewModel=findViewModel(MicViewModel.class);
        if (micViewModel==null&&activity!=null){
            micViewModel=new ViewModelProvider(activity).get(MicViewModel.class);
        }
        if (playCenterViewModel!=null&&micViewModel!=null&&lifecycleOwner!=null){
            PlayCenterViewModel finalPlayCenterViewModel = playCenterViewModel;
            micViewModel.getShowMic().observe(lifecycleOwner, new Observer<Boolean>() {

                public void onChanged(Boolean aBoolean) {
                    finalPlayCenterViewModel.getEntryVisible().setValue(aBoolean);
                }
            });
        }
    }

    /**
     * Covers ViewModelStoreOwner types not matched by the Fragment or FragmentActivity overloads
     * above.
     */
    public PlayCenterMicBinder(ViewModelStoreOwner vmsOwner, LifecycleOwner lifecycleOwner){
        PlayCenterViewModel playCenterViewModel=findViewModel(PlayCenterViewModel.class);
        if (playCenterViewModel==null&&vmsOwner!=null){
            playCenterViewModel=new ViewModelProvider(vmsOwner).get(PlayCenterViewModel.class);
        }
        MicViewModel micViewModel=findViewModel(MicViewModel.class);
        if (micViewModel==null&&vmsOwner!=null){
            micViewModel=new ViewModelProvider(vmsOwner).get(MicViewModel.class);
        }
        if (playCenterViewModel!=null&&micViewModel!=null&&lifecycleOwner!=null){
            PlayCenterViewModel finalPlayCenterViewModel = playCenterViewModel;
            micViewModel.getShowMic().observe(lifecycleOwner, new Observer<Boolean>() {

                public void onChanged(Boolean aBoolean) {
                    finalPlayCenterViewModel.getEntryVisible().setValue(aBoolean);
                }
            });
        }
    }
}
