/*
 * Keeps three values in TeamInputViewModel in step with TeamMessageDetailViewModel. The group id
 * is copied into the team id, the session id into the group id, and the detail info into the team
 * detail. Each constructor builds TeamNameSyncer, TeamMuteSyncer and TeamDetailSyncer in that
 * order, all against the same ViewModel source and lifecycle. Each syncer's lookup hook is routed
 * to createViewModel. The syncer objects are not stored, because their whole effect is the
 * LiveData observers they register while being constructed.
 */
package com.netease.bae.message.impl.team;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.team.vm.TeamDetailSyncer;
import com.netease.bae.message.impl.team.vm.TeamMuteSyncer;
import com.netease.bae.message.impl.team.vm.TeamNameSyncer;

import unnamed.RoomComponent;

public class TeamViewModelInitializer implements RoomComponent {
    /**
     * Lookup hook shared by every syncer built here. Returning null makes each syncer fall back to
     * ViewModelProvider on the owner it was given. An override in a subclass runs while this
     * constructor is still executing, before the subclass's own field initializers, so it can't
     * rely on them.
     */
    protected <T> T createViewModel(Class<T> clazz) {
        return null;
    }

    /**
     * The fragment is both the ViewModel store and the lifecycle owner. The ViewModels are
     * therefore scoped to the fragment, and the observers are dropped when the fragment is
     * destroyed.
     */
    public TeamViewModelInitializer(final Fragment fragment) {


        // The anonymous subclass exists only so that findViewModel delegates to this instance. The
        // syncer's constructor calls that override through virtual dispatch before the syncer is
        // fully built.
        new  TeamNameSyncer(fragment,fragment){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamMuteSyncer(fragment,fragment){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamDetailSyncer(fragment,fragment){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };
    }

    /**
     * ViewModels come from the activity's store, while observation follows the separate lifecycle
     * owner. For example, that owner could be a fragment sharing its activity's ViewModels.
     */
    public TeamViewModelInitializer(final FragmentActivity activity, LifecycleOwner lifecycleOwner) {


        new  TeamNameSyncer(activity,lifecycleOwner){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamMuteSyncer(activity,lifecycleOwner){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamDetailSyncer(activity,lifecycleOwner){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };
    }

    /**
     * The activity serves as both the store and the lifecycle, so the observers live as long as
     * the activity.
     */
    public TeamViewModelInitializer(final FragmentActivity activity) {


        new  TeamNameSyncer(activity,activity){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamMuteSyncer(activity,activity){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamDetailSyncer(activity,activity){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };
    }

    /**
     * ViewModels are fragment-scoped, but delivery follows lifecycleOwner, which may end before or
     * after the fragment.
     */
    public TeamViewModelInitializer(final Fragment fragment, LifecycleOwner lifecycleOwner) {


        new  TeamNameSyncer(fragment,lifecycleOwner){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamMuteSyncer(fragment,lifecycleOwner){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamDetailSyncer(fragment,lifecycleOwner){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };
    }

    /**
     * Because watcher's static type is ViewModelStoreOwner, each syncer resolves to its
     * ViewModelStoreOwner constructor. The store can therefore be any owner, not just a fragment
     * or activity.
     */
    public TeamViewModelInitializer(ViewModelStoreOwner watcher, LifecycleOwner lifecycleOwner) {


        new  TeamNameSyncer(watcher,lifecycleOwner){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamMuteSyncer(watcher,lifecycleOwner){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamDetailSyncer(watcher,lifecycleOwner){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };
    }

    /**
     * The fragment is passed only as a LifecycleOwner, and overload resolution picks the syncers'
     * ViewModelStoreOwner constructor. The ViewModels come from watcher's store rather than the
     * fragment's, and the fragment's lifecycle only gates delivery.
     */
    public TeamViewModelInitializer(ViewModelStoreOwner watcher, Fragment fragment) {


        new  TeamNameSyncer(watcher,fragment){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamMuteSyncer(watcher,fragment){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamDetailSyncer(watcher,fragment){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };
    }

    /**
     * As with the fragment overload, the activity only gates observation here, while both
     * ViewModels are taken from watcher's store.
     */
    public TeamViewModelInitializer(ViewModelStoreOwner watcher, FragmentActivity activity) {


        new  TeamNameSyncer(watcher,activity){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamMuteSyncer(watcher,activity){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };


        new  TeamDetailSyncer(watcher,activity){
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return createViewModel(clazz);
            }
        };
    }

    
}
