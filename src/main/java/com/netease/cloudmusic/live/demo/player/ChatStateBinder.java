/*
 * Forwards each exit-state value that ChatViewModel's LiveData delivers into PlayerViewModel's
 * mute state, unchanged and with null passed through. Each constructor resolves PlayerViewModel
 * and then ChatViewModel, asking obtainViewModel first and a ViewModelProvider over the context
 * second. It registers one observer only when both view models and the lifecycle owner are
 * present. The binder keeps no fields: the source LiveData holds the observer, which captures the
 * PlayerViewModel, until lifecycleOwner is destroyed.
 */
package com.netease.cloudmusic.live.demo.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel;

/**
 * Copies ChatViewModel's exit state (true once the room is left) into PlayerViewModel's mute
 * state, which mutes everyone, while lifecycleOwner
 * is at least started. Each constructor scopes both view models to its owner.
 */
public class ChatStateBinder {
    /**
     * Fragment and FragmentActivity both implement ViewModelStoreOwner and neither extends the
     * other, so a bare null literal as context is ambiguous and does not compile. A null context
     * has to come through a typed variable.
     */
    public ChatStateBinder(Fragment context, LifecycleOwner lifecycleOwner) {
        final PlayerViewModel playerViewModel = obtainViewModel(PlayerViewModel.class);
        PlayerViewModel viewModel = null;
        // ViewModelProvider.get returns the instance already in the owner's store and creates it
        // only on the first request, so binders on the same owner share one PlayerViewModel.
        if (playerViewModel == null && context != null) {
            viewModel = new ViewModelProvider(context).get(PlayerViewModel.class);
        } else if (playerViewModel != null) {
            viewModel = playerViewModel;
        }
        final ChatViewModel viewModel1 = obtainViewModel(ChatViewModel.class);
        ChatViewModel viewModel2 = null;
        if (viewModel1 == null && context != null) {
            viewModel2 = new ViewModelProvider(context).get(ChatViewModel.class);
        } else if (viewModel1 != null) {
            viewModel2 = viewModel1;
        }
        // Returning here leaves a constructed but inert binder. No error is raised, so a null
        // context or owner shows only as forwarding that never happens.
        if (viewModel == null || viewModel2 == null || lifecycleOwner == null) {
            return;
        }
        final PlayerViewModel finalViewModel = viewModel;
        Observer<java.lang.Boolean> observer = new Observer<java.lang.Boolean>() {
            @Override
            public void onChanged(java.lang.Boolean value) {
                finalViewModel.getMuteState().setValue(value);
            }
        };
        // LiveData delivers its latest value once the owner becomes active, so an exit state set
        // before this binder was built still reaches the mute state.
        viewModel2.getExitStateLive().observe(lifecycleOwner, observer);
    }

    public ChatStateBinder(FragmentActivity context, LifecycleOwner lifecycleOwner) {
        final PlayerViewModel playerViewModel = obtainViewModel(PlayerViewModel.class);
        PlayerViewModel viewModel = null;
        if (playerViewModel == null && context != null) {
            viewModel = new ViewModelProvider(context).get(PlayerViewModel.class);
        } else if (playerViewModel != null) {
            viewModel = playerViewModel;
        }
        final ChatViewModel viewModel1 = obtainViewModel(ChatViewModel.class);
        ChatViewModel viewModel2 = null;
        if (viewModel1 == null && context != null) {
            viewModel2 = new ViewModelProvider(context).get(ChatViewModel.class);
        } else if (viewModel1 != null) {
            viewModel2 = viewModel1;
        }
        if (viewModel == null || viewModel2 == null || lifecycleOwner == null) {
            return;
        }
        final PlayerViewModel finalViewModel = viewModel;
        Observer<java.lang.Boolean> observer = new Observer<java.lang.Boolean>() {
            @Override
            public void onChanged(java.lang.Boolean value) {
                finalViewModel.getMuteState().setValue(value);
            }
        };
        viewModel2.getExitStateLive().observe(lifecycleOwner, observer);
    }

    /**
     * Any other owner lands here. A Fragment or FragmentActivity argument picks the more specific
     * overload above, which has the same body.
     */
    public ChatStateBinder(ViewModelStoreOwner context, LifecycleOwner lifecycleOwner) {
        final PlayerViewModel playerViewModel = obtainViewModel(PlayerViewModel.class);
        PlayerViewModel viewModel = null;
        if (playerViewModel == null && context != null) {
            viewModel = new ViewModelProvider(context).get(PlayerViewModel.class);
        } else if (playerViewModel != null) {
            viewModel = playerViewModel;
        }
        final ChatViewModel viewModel1 = obtainViewModel(ChatViewModel.class);
        ChatViewModel viewModel2 = null;
        if (viewModel1 == null && context != null) {
            viewModel2 = new ViewModelProvider(context).get(ChatViewModel.class);
        } else if (viewModel1 != null) {
            viewModel2 = viewModel1;
        }
        if (viewModel == null || viewModel2 == null || lifecycleOwner == null) {
            return;
        }
        final PlayerViewModel finalViewModel = viewModel;
        Observer<java.lang.Boolean> observer = new Observer<java.lang.Boolean>() {
            @Override
            public void onChanged(java.lang.Boolean value) {
                finalViewModel.getMuteState().setValue(value);
            }
        };
        viewModel2.getExitStateLive().observe(lifecycleOwner, observer);
    }

    /**
     * Returns null here, so the provider fallback is used for both classes. An override runs
     * inside this class's constructor, before the subclass's own fields are assigned, and any
     * non-null result it returns is used instead of the context's store.
     */
    protected <T> T obtainViewModel(Class<T> viewModelClass) {
        return null;
    }
}
