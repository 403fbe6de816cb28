/*
 * Forwards every TeamDetailMeta published by TeamMessageDetailViewModel's detail info LiveData
 * into TeamInputViewModel's team detail LiveData for as long as a lifecycle owner allows. All the
 * work happens in the constructor. It resolves both ViewModels, first through the findViewModel
 * hook and then through ViewModelProvider on the given owner, and registers one observer. The
 * three constructors differ only in the owner type used for that fallback lookup.
 */
package com.netease.bae.message.impl.team.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.team.meta.TeamDetailMeta;

public class TeamDetailSyncer {
    /**
     * Called from the constructor, before any subclass field is initialized. A non-null result
     * replaces the ViewModelProvider lookup, so a caller can supply instances from another scope.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }

    /**
     * Both ViewModels come from the fragment's own store. Any other code that asks this fragment
     * for the same classes gets these same instances.
     */
    public TeamDetailSyncer(Fragment fragment, LifecycleOwner lifecycleOwner) {

        TeamInputViewModel teamInputViewModel = findViewModel(TeamInputViewModel.class);
        if (teamInputViewModel == null && fragment != null) {
            teamInputViewModel = new ViewModelProvider(fragment).get(TeamInputViewModel.class);
        }

        TeamMessageDetailViewModel teamMessageDetailViewModel = findViewModel(TeamMessageDetailViewModel.class);
        if (teamMessageDetailViewModel == null && fragment != null) {
            teamMessageDetailViewModel = new ViewModelProvider(fragment).get(TeamMessageDetailViewModel.class);
        }

        // If the hook returns null and the owner is also null, or if lifecycleOwner is null, the
        // constructor returns without observing. In that case the team detail LiveData is never
        // fed from here.
        if (teamInputViewModel != null && teamMessageDetailViewModel != null && lifecycleOwner != null) {
            // This copy is needed because teamInputViewModel is reassigned above, so it is not
            // effectively final and the anonymous observer cannot capture it directly.
            TeamInputViewModel finalTeamInputViewModel = teamInputViewModel;
            Observer<com.netease.bae.message.impl.team.meta.TeamDetailMeta> dataObserver = new Observer<com.netease.bae.message.impl.team.meta.TeamDetailMeta>() {
                @Override
                public void onChanged(TeamDetailMeta value) {
                    // setValue may be used because LiveData delivers onChanged on the main thread.
                    // A null meta is forwarded as is.
                    finalTeamInputViewModel.getTeamDetailLiveData().setValue(value);
                }
            };

            // Updates arrive only while the owner is at least STARTED, and the observer is removed
            // when the owner is destroyed. A value the source already holds is delivered once the
            // owner becomes active, so the target also receives the current detail.
            teamMessageDetailViewModel.getDetailInfoLive().observe(lifecycleOwner,dataObserver);
        }
    }

 /**
  * Activity-scoped lookup, so the ViewModels are shared with every fragment that asks the same
  * activity for them.
  */
 public TeamDetailSyncer(FragmentActivity activity, LifecycleOwner lifecycleOwner) {

     TeamInputViewModel teamInputViewModel = findViewModel(TeamInputViewModel.class);
     if (teamInputViewModel == null && activity != null) {
         teamInputViewModel = new ViewModelProvider(activity).get(TeamInputViewModel.class);
     }

     TeamMessageDetailViewModel teamMessageDetailViewModel = findViewModel(TeamMessageDetailViewModel.class);
     if (teamMessageDetailViewModel == null && activity != null) {
         teamMessageDetailViewModel = new ViewModelProvider(activity).get(TeamMessageDetailViewModel.class);
     }

     if (teamInputViewModel != null && teamMessageDetailViewModel != null && lifecycleOwner != null) {
         TeamInputViewModel finalTeamInputViewModel = teamInputViewModel;
         Observer<com.netease.bae.message.impl.team.meta.TeamDetailMeta> dataObserver = new Observer<com.netease.bae.message.impl.team.meta.TeamDetailMeta>() {
             @Override
             public void onChanged(TeamDetailMeta value) {
                 finalTeamInputViewModel.getTeamDetailLiveData().setValue(value);
             }
         };

         teamMessageDetailViewModel.getDetailInfoLive().observe(lifecycleOwner,dataObserver);
     }
 }

 /**
  * General form for any store owner. Observation still depends on lifecycleOwner being non-null.
  */
 public TeamDetailSyncer(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {

     TeamInputViewModel teamInputViewModel = findViewModel(TeamInputViewModel.class);
     if (teamInputViewModel == null && owner != null) {
         teamInputViewModel = new ViewModelProvider(owner).get(TeamInputViewModel.class);
     }

     TeamMessageDetailViewModel teamMessageDetailViewModel = findViewModel(TeamMessageDetailViewModel.class);
     if (teamMessageDetailViewModel == null && owner != null) {
         teamMessageDetailViewModel = new ViewModelProvider(owner).get(TeamMessageDetailViewModel.class);
     }

     if (teamInputViewModel != null && teamMessageDetailViewModel != null && lifecycleOwner != null) {
         TeamInputViewModel finalTeamInputViewModel = teamInputViewModel;
         Observer<com.netease.bae.message.impl.team.meta.TeamDetailMeta> dataObserver = new Observer<com.netease.bae.message.impl.team.meta.TeamDetailMeta>() {
             @Override
             public void onChanged(TeamDetailMeta value) {
                 finalTeamInputViewModel.getTeamDetailLiveData().setValue(value);
             }
         };

         teamMessageDetailViewModel.getDetailInfoLive().observe(lifecycleOwner,dataObserver);
     }
 }
    
}
