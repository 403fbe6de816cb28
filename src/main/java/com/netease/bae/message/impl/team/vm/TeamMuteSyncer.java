/*
 * Mirrors the session id string published by TeamMessageDetailViewModel into TeamInputViewModel's
 * group id LiveData. The constructor does all the work. It obtains both ViewModels, preferring the
 * findViewModel hook and otherwise using ViewModelProvider on the supplied owner, then observes
 * the session id under the given lifecycle. The three constructors differ only in the kind of
 * owner used for the fallback.
 */
package com.netease.bae.message.impl.team.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class TeamMuteSyncer {
    /**
     * Returning null here makes every constructor use ViewModelProvider. Because it runs during
     * construction, an override cannot depend on its own class's fields.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }

    /**
     * Both ViewModels come from the fragment's store, so repeated lookups on the same fragment
     * return the same instances.
     */
    public TeamMuteSyncer(Fragment fragment, LifecycleOwner lifecycleOwner) {

        TeamInputViewModel teamInputViewModel = findViewModel(TeamInputViewModel.class);
        if (teamInputViewModel == null && fragment != null) {
            teamInputViewModel = new ViewModelProvider(fragment).get(TeamInputViewModel.class);
        }

        TeamMessageDetailViewModel teamMessageDetailViewModel = findViewModel(TeamMessageDetailViewModel.class);
        if (teamMessageDetailViewModel == null && fragment != null) {
            teamMessageDetailViewModel = new ViewModelProvider(fragment).get(TeamMessageDetailViewModel.class);
        }

        // Nothing is observed when either ViewModel is missing or lifecycleOwner is null, and the
        // group id then stays whatever TeamInputViewModel holds.
        if (teamInputViewModel != null && teamMessageDetailViewModel != null && lifecycleOwner != null) {
            // This effectively final copy lets the anonymous observer capture a variable that is
            // reassigned above.
            TeamInputViewModel finalTeamInputViewModel = teamInputViewModel;
            Observer<java.lang.String> dataObserver = new Observer<java.lang.String>() {
                @Override
                public void onChanged(java.lang.String value) {
                    // Every emitted session id, including null, overwrites the group id. Delivery
                    // happens on the main thread, where setValue is allowed.
                    finalTeamInputViewModel.getGroupIdLiveData().setValue(value);
                }
            };

            // Lifecycle-aware observation means a session id already present is pushed once the
            // owner is STARTED. Later changes follow until the owner is destroyed.
            teamMessageDetailViewModel.getSessionIdValue().observe(lifecycleOwner,dataObserver);
        }
    }

 /**
  * Uses the activity's store, so a fragment of the same activity sees the same group id.
  */
 public TeamMuteSyncer(FragmentActivity activity, LifecycleOwner lifecycleOwner) {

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
                 finalTeamInputViewModel.getGroupIdLiveData().setValue(value);
             }
         };

         teamMessageDetailViewModel.getSessionIdValue().observe(lifecycleOwner,dataObserver);
     }
 }

 /**
  * Accepts any store owner, with the same null checks on owner and lifecycleOwner as the other
  * constructors.
  */
 public TeamMuteSyncer(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {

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
                 finalTeamInputViewModel.getGroupIdLiveData().setValue(value);
             }
         };

         teamMessageDetailViewModel.getSessionIdValue().observe(lifecycleOwner,dataObserver);
     }
 }
    
}
