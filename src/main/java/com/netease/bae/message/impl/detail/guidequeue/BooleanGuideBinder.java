/*
 * Copies each value of InputViewModel.getReplyRewardEligible into
 * RoomEventViewModel.getVchatEnabled. Each constructor asks findViewModel for both ViewModels and
 * falls back to a ViewModelProvider over the given store owner. It then registers one observer
 * tied to owner. The binder keeps no fields, so that registration is the only lasting effect of
 * construction.
 */
package com.netease.bae.message.impl.detail.guidequeue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.input.InputViewModel;

import unnamed.RoomEventViewModel;

/**
 * 把 InputViewModel 的布尔状态同步给 RoomEventViewModel
 */
public class BooleanGuideBinder {

    public BooleanGuideBinder(Fragment f, LifecycleOwner owner) {
        // findViewModel is called during construction, before any subclass field initializers have
        // run, so an override must not read its own instance fields.
        RoomEventViewModel viewModel = findViewModel(RoomEventViewModel.class);
        // ViewModelProvider.get returns the instance already held in f's store for this class, or
        // creates one there, so binders built on the same fragment share it.
        if (viewModel == null && f != null) {
            viewModel = new ViewModelProvider(f).get(RoomEventViewModel.class);
        }
        InputViewModel levelViewModel = findViewModel(InputViewModel.class);
        if (levelViewModel == null && f != null) {
            levelViewModel = new ViewModelProvider(f).get(InputViewModel.class);
        }
        // A null owner, or a null lookup with no store owner to fall back on, makes construction a
        // silent no-op.
        if (viewModel == null || levelViewModel == null || owner == null) {
            return;
        }
        // viewModel is reassigned above, so the anonymous observer cannot capture it; this final
        // copy can be captured.
        RoomEventViewModel target = viewModel;
        levelViewModel.getReplyRewardEligible().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                // Forwarded unchanged, null included.
                target.getVchatEnabled().setValue(enabled);
            }
        });
    }

    public BooleanGuideBinder(FragmentActivity a, LifecycleOwner owner) {
        RoomEventViewModel viewModel = findViewModel(RoomEventViewModel.class);
        if (viewModel == null && a != null) {
            viewModel = new ViewModelProvider(a).get(RoomEventViewModel.class);
        }
        InputViewModel levelViewModel = findViewModel(InputViewModel.class);
        if (levelViewModel == null && a != null) {
            levelViewModel = new ViewModelProvider(a).get(InputViewModel.class);
        }
        if (viewModel == null || levelViewModel == null || owner == null) {
            return;
        }
        RoomEventViewModel target = viewModel;
        levelViewModel.getReplyRewardEligible().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                target.getVchatEnabled().setValue(enabled);
            }
        });
    }

    public BooleanGuideBinder(ViewModelStoreOwner vs, LifecycleOwner owner) {
        RoomEventViewModel viewModel = findViewModel(RoomEventViewModel.class);
        if (viewModel == null && vs != null) {
            viewModel = new ViewModelProvider(vs).get(RoomEventViewModel.class);
        }
        InputViewModel levelViewModel = findViewModel(InputViewModel.class);
        if (levelViewModel == null && vs != null) {
            levelViewModel = new ViewModelProvider(vs).get(InputViewModel.class);
        }
        if (viewModel == null || levelViewModel == null || owner == null) {
            return;
        }
        RoomEventViewModel target = viewModel;
        levelViewModel.getReplyRewardEligible().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                target.getVchatEnabled().setValue(enabled);
            }
        });
    }

    /**
     * 默认返回 null，子类可覆盖以提供已有的 ViewModel 实例
     */
    protected <T> T findViewModel(Class<T> clazz) {
        // With null, every lookup falls through to the ViewModelProvider fallback.
        return null;
    }
}
