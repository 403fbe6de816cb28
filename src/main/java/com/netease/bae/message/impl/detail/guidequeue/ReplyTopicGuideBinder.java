/*
 * Forwards each ReplyTopicShow published by InputViewModel.getReplyTopicShow to
 * RoomEventViewModel.getRecallShow. Each constructor looks up both ViewModels through
 * findViewModel and falls back to a ViewModelProvider on the given store owner. It stops quietly
 * if anything is still missing; otherwise it observes the source with owner.
 */
package com.netease.bae.message.impl.detail.guidequeue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.input.ReplyTopicShow;
import com.netease.bae.message.impl.input.InputViewModel;

import unnamed.RoomEventViewModel;

/**
 * 回复话题文案变化
 */
public class ReplyTopicGuideBinder {

    /**
     * A Fragment argument scopes fallback ViewModels to that fragment's store.
     */
    public ReplyTopicGuideBinder(Fragment f, LifecycleOwner owner) {
        RoomEventViewModel viewModel = findViewModel(RoomEventViewModel.class);
        if (viewModel == null && f != null) {
            viewModel = new ViewModelProvider(f).get(RoomEventViewModel.class);
        }
        // The source lookup is independent of the target's: one may come from findViewModel while
        // the other comes from the provider.
        InputViewModel levelViewModel = findViewModel(InputViewModel.class);
        if (levelViewModel == null && f != null) {
            levelViewModel = new ViewModelProvider(f).get(InputViewModel.class);
        }
        if (viewModel == null || levelViewModel == null || owner == null) {
            return;
        }
        RoomEventViewModel target = viewModel;
        levelViewModel.getReplyTopicShow().observe(owner, new Observer<ReplyTopicShow>() {
            @Override
            public void onChanged(ReplyTopicShow show) {
                // The same ReplyTopicShow reference is handed to the target, null included.
                target.getRecallShow().setValue(show);
            }
        });
    }

    /**
     * Activity-scoped variant: the store is shared by the activity and by every fragment that
     * resolves through it.
     */
    public ReplyTopicGuideBinder(FragmentActivity a, LifecycleOwner owner) {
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
        levelViewModel.getReplyTopicShow().observe(owner, new Observer<ReplyTopicShow>() {
            @Override
            public void onChanged(ReplyTopicShow show) {
                target.getRecallShow().setValue(show);
            }
        });
    }

    /**
     * Serves store owners other than Fragment and FragmentActivity, which bind to the more
     * specific overloads above.
     */
    public ReplyTopicGuideBinder(ViewModelStoreOwner vs, LifecycleOwner owner) {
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
        // The final copy lets the anonymous observer capture a variable that was reassigned above.
        RoomEventViewModel target = viewModel;
        levelViewModel.getReplyTopicShow().observe(owner, new Observer<ReplyTopicShow>() {
            @Override
            public void onChanged(ReplyTopicShow show) {
                target.getRecallShow().setValue(show);
            }
        });
    }

    /**
     * 默认返回 null，子类可覆盖以提供已有的 ViewModel 实例
     */
    protected <T> T findViewModel(Class<T> clazz) {
        // An override may return an instance from elsewhere; a non-null result is used as is, and
        // the store argument is then ignored for that class.
        return null;
    }
}
