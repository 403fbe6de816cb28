/*
 * Hooks three view-model factories, for chat, gifts and notices, onto one shared lookup. Each
 * constructor builds one anonymous subclass of each factory from its two arguments and routes
 * every findViewModel call back into createViewModel on this object, so a subclass that overrides
 * createViewModel supplies the instances for all three at once. No reference to the three
 * factories is kept, so this class cannot reach them after its constructor returns. Here
 * createViewModel answers null for every class.
 */
package com.netease.cloudmusic.live.demo.familyteam.page;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.familyteam.vm.GiftViewModelFactory;
import com.netease.cloudmusic.live.demo.familyteam.vm.NoticeViewModelFactory;
import com.netease.cloudmusic.live.demo.familyteam.vm.ChatViewModelFactory;

import unnamed.RoomComponent;

/**
 * The six constructors differ only in the static types of the store owner and lifecycle owner they
 * pass on; those types decide which constructor of each factory runs.
 */
public class FamilyTeamViewModelFactory implements RoomComponent {

    /**
     * A FragmentActivity is both a ViewModelStoreOwner and a LifecycleOwner, so the same activity
     * fills both argument slots of each factory.
     */
    public FamilyTeamViewModelFactory(FragmentActivity activity) {
        // Factories are built in the order chat, gift, notice. Any findViewModel call made while a
        // factory's constructor runs reaches createViewModel before a subclass of this class has
        // finished its own construction, so an override must not rely on its own fields at that
        // point.
        new ChatViewModelFactory(activity,activity){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                // The qualified this targets the enclosing factory, not the anonymous subclass, so
                // the outer createViewModel, or its override, answers.
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new GiftViewModelFactory(activity,activity){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new NoticeViewModelFactory(activity,activity){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

    }

    /**
     * Same wiring as the activity constructor, with the fragment standing in as both store owner
     * and lifecycle owner.
     */
    public FamilyTeamViewModelFactory(Fragment fragment) {
        new ChatViewModelFactory(fragment,fragment){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new GiftViewModelFactory(fragment,fragment){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new NoticeViewModelFactory(fragment,fragment){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

    }

    /**
     * The lifecycle owner is taken separately from the activity, so it may be any LifecycleOwner,
     * such as a fragment.
     */
    public FamilyTeamViewModelFactory(FragmentActivity activity, LifecycleOwner owner) {
        new ChatViewModelFactory(activity,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new GiftViewModelFactory(activity,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new NoticeViewModelFactory(activity,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

    }

    public FamilyTeamViewModelFactory(Fragment fragment, LifecycleOwner owner) {
        new ChatViewModelFactory(fragment,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new GiftViewModelFactory(fragment,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new NoticeViewModelFactory(fragment,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

    }

    /**
     * The fragment is passed where a LifecycleOwner is expected, which in AndroidX it is.
     */
    public FamilyTeamViewModelFactory(ViewModelStoreOwner activity, Fragment owner) {
        new ChatViewModelFactory(activity,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new GiftViewModelFactory(activity,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new NoticeViewModelFactory(activity,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

    }

    public FamilyTeamViewModelFactory(ViewModelStoreOwner activity, LifecycleOwner owner) {
        new ChatViewModelFactory(activity,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new GiftViewModelFactory(activity,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new NoticeViewModelFactory(activity,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

    }

    /**
     * FragmentActivity implements LifecycleOwner, so it takes the lifecycle-owner slot here.
     */
    public FamilyTeamViewModelFactory(ViewModelStoreOwner activity, FragmentActivity owner) {
        new ChatViewModelFactory(activity,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new GiftViewModelFactory(activity,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

        new NoticeViewModelFactory(activity,owner){

            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return FamilyTeamViewModelFactory.this.createViewModel(modelClass);
            }
        };

    }
    /**
     * Hook for subclasses. Returning null here means the factories get null from every
     * findViewModel call, and what they do with that is decided in their own code.
     */
    protected  <T> T createViewModel(Class<T> modelClass) {
        return null;
    }
}
