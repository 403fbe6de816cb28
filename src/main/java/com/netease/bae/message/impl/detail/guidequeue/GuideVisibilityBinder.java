/*
 * Mirrors GiftWallViewModel.getGuideShown into RoomEventViewModel.getGiftEnabled for the lifetime
 * of a LifecycleOwner. Construction resolves the source and target ViewModels, from findViewModel
 * first and a ViewModelProvider second, and ends by adding one observer. The binder object can be
 * dropped afterwards, because the observer holds the target.
 */
package com.netease.bae.message.impl.detail.guidequeue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.GiftWallViewModel;

import unnamed.RoomEventViewModel;

/**
 * 把 GiftWallViewModel 的引导状态同步给 RoomEventViewModel
 */
public class GuideVisibilityBinder {

    /**
     * Fallback lookups use the fragment's store, so the ViewModels are scoped to that fragment
     * rather than to its activity.
     */
    public GuideVisibilityBinder(Fragment f, LifecycleOwner owner) {
        RoomEventViewModel viewModel = findViewModel(RoomEventViewModel.class);
        if (viewModel == null && f != null) {
            viewModel = new ViewModelProvider(f).get(RoomEventViewModel.class);
        }
        GiftWallViewModel levelViewModel = findViewModel(GiftWallViewModel.class);
        if (levelViewModel == null && f != null) {
            levelViewModel = new ViewModelProvider(f).get(GiftWallViewModel.class);
        }
        if (viewModel == null || levelViewModel == null || owner == null) {
            return;
        }
        RoomEventViewModel target = viewModel;
        // Bound to owner: changes arrive only while owner is at least started, and the observer is
        // removed when owner is destroyed. A value the source already holds is delivered once the
        // observer becomes active.
        levelViewModel.getGuideShown().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                target.getGiftEnabled().setValue(enabled);
            }
        });
    }

    /**
     * Activity-scoped variant; every fragment that resolves these classes through the same
     * activity gets the same instances.
     */
    public GuideVisibilityBinder(FragmentActivity a, LifecycleOwner owner) {
        RoomEventViewModel viewModel = findViewModel(RoomEventViewModel.class);
        if (viewModel == null && a != null) {
            viewModel = new ViewModelProvider(a).get(RoomEventViewModel.class);
        }
        GiftWallViewModel levelViewModel = findViewModel(GiftWallViewModel.class);
        if (levelViewModel == null && a != null) {
            levelViewModel = new ViewModelProvider(a).get(GiftWallViewModel.class);
        }
        if (viewModel == null || levelViewModel == null || owner == null) {
            return;
        }
        RoomEventViewModel target = viewModel;
        levelViewModel.getGuideShown().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                target.getGiftEnabled().setValue(enabled);
            }
        });
    }

    /**
     * Fragment and FragmentActivity arguments select the more specific overloads above; this one
     * takes any other store owner.
     */
    public GuideVisibilityBinder(ViewModelStoreOwner vs, LifecycleOwner owner) {
        RoomEventViewModel viewModel = findViewModel(RoomEventViewModel.class);
        if (viewModel == null && vs != null) {
            viewModel = new ViewModelProvider(vs).get(RoomEventViewModel.class);
        }
        GiftWallViewModel levelViewModel = findViewModel(GiftWallViewModel.class);
        if (levelViewModel == null && vs != null) {
            levelViewModel = new ViewModelProvider(vs).get(GiftWallViewModel.class);
        }
        // Constructing a second binder with the same owner adds a second observer, so each change
        // is written to the target twice with the same value.
        if (viewModel == null || levelViewModel == null || owner == null) {
            return;
        }
        RoomEventViewModel target = viewModel;
        levelViewModel.getGuideShown().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                target.getGiftEnabled().setValue(enabled);
            }
        });
    }

    /**
     * 默认返回 null，子类可覆盖以提供已有的 ViewModel 实例
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
