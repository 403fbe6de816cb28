/*
 * Copies each group id string from TeamMessageDetailViewModel into TeamInputViewModel's team id
 * LiveData. The constructor resolves the two ViewModels, first through the findViewModel hook and
 * otherwise through ViewModelProvider on the given owner. It then registers a single
 * lifecycle-bound observer that forwards every value. The three constructors differ only in the
 * owner type passed to ViewModelProvider.
 */
package com.netease.bae.message.impl.team.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class TeamNameSyncer {
    /**
     * Default lookup that always yields null, so the constructors fall back to ViewModelProvider.
     * It is invoked during construction, before subclass fields are set.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }

    /**
     * The fragment's own store supplies both ViewModels, so they live until that fragment's store
     * is cleared.
     */
    public TeamNameSyncer(Fragment fragment, LifecycleOwner lifecycleOwner) {

        TeamInputViewModel teamInputViewModel = findViewModel(TeamInputViewModel.class);
        if (teamInputViewModel == null && fragment != null) {
            teamInputViewModel = new ViewModelProvider(fragment).get(TeamInputViewModel.class);
        }

        TeamMessageDetailViewModel teamMessageDetailViewModel = findViewModel(TeamMessageDetailViewModel.class);
        if (teamMessageDetailViewModel == null && fragment != null) {
            teamMessageDetailViewModel = new ViewModelProvider(fragment).get(TeamMessageDetailViewModel.class);
        }

        // Registration is skipped if either ViewModel is unresolved or lifecycleOwner is null. The
        // team id is then not driven by this syncer.
        if (teamInputViewModel != null && teamMessageDetailViewModel != null && lifecycleOwner != null) {
            // This copy is required for capture in the anonymous class, since the original local
            // is assigned twice.
            TeamInputViewModel finalTeamInputViewModel = teamInputViewModel;
            Observer<java.lang.String> dataObserver = new Observer<java.lang.String>() {
                @Override
                public void onChanged(java.lang.String value) {
                    // Each group id, null included, replaces the team id. setValue is allowed
                    // because onChanged runs on the main thread.
                    finalTeamInputViewModel.getTeamIdLiveData().setValue(value);
                }
            };

            // The current group id, if any, reaches the team id once the owner is STARTED. Updates
            // stop when the owner is destroyed.
            teamMessageDetailViewModel.getGroupIdLive().observe(lifecycleOwner,dataObserver);
        }
    }

 /**
  * Activity-scoped, so every fragment of this activity that looks up TeamInputViewModel sees the
  * forwarded team id.
  */
 public TeamNameSyncer(FragmentActivity activity, LifecycleOwner lifecycleOwner) {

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
         Observer<java.lang.String> dataObserver = new Observer<java.lang.String>() {
             @Override
             public void onChanged(java.lang.String value) {
                 finalTeamInputViewModel.getTeamIdLiveData().setValue(value);
             }
         };

         teamMessageDetailViewModel.getGroupIdLive().observe(lifecycleOwner,dataObserver);
     }
 }

 /**
  * Works with any store owner. A null owner leaves only the hook as a source for the ViewModels.
  */
 public TeamNameSyncer(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {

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
         Observer<java.lang.String> dataObserver = new Observer<java.lang.String>() {
             @Override
             public void onChanged(java.lang.String value) {
                 finalTeamInputViewModel.getTeamIdLiveData().setValue(value);
             }
         };

         teamMessageDetailViewModel.getGroupIdLive().observe(lifecycleOwner,dataObserver);
     }
 }
    
}
