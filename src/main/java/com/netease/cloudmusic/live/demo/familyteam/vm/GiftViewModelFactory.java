package com.netease.cloudmusic.live.demo.familyteam.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.family.meta.FamilyItem;

/**
 * Copies FamilyTeamDetailViewModel's family into FamilyTeamViewModel's family item, which gets the team operator that sends to the family group.
 * After construction the link lives only in the observer registered on the owner.
 */
public class GiftViewModelFactory {

    public GiftViewModelFactory(Fragment fragment, LifecycleOwner owner) {
        this(fragment != null ? new ViewModelProvider(fragment) : null, owner);
    }

    public GiftViewModelFactory(FragmentActivity activity, LifecycleOwner owner) {
        this(activity != null ? new ViewModelProvider(activity) : null, owner);
    }

    public GiftViewModelFactory(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        this(storeOwner != null ? new ViewModelProvider(storeOwner) : null, owner);
    }

    private GiftViewModelFactory(ViewModelProvider provider, LifecycleOwner owner) {
        // findViewModel wins; the owner's provider is used only when it returns null.
        FamilyTeamViewModel target = findViewModel(FamilyTeamViewModel.class);
        if (target == null && provider != null) {
            target = provider.get(FamilyTeamViewModel.class);
        }
        FamilyTeamDetailViewModel source = findViewModel(FamilyTeamDetailViewModel.class);
        if (source == null && provider != null) {
            source = provider.get(FamilyTeamDetailViewModel.class);
        }
        if (target != null && source != null && owner != null) {
            final FamilyTeamViewModel finalTarget = target;
            source.getFamilyLiveData().observe(owner, new Observer<FamilyItem>() {
                @Override
                public void onChanged(FamilyItem item) {
                    finalTarget.getFamilyItemLiveData().setValue(item);
                }
            });
        }
    }

    /**
     * Hook for subclasses to supply a model. The default null means the provider is always used.
     */
    protected <T> T findViewModel(Class<T> modelClass) {
        return null;
    }
}
