/*
 * Copies each session title into RoomGameMicViewModel's title with setValue, observing with owner.
 * Each of the three constructors asks findViewModel first. They differ only in the scope for the
 * fallback ViewModelProvider: a fragment, an activity or any ViewModelStoreOwner. The binder holds
 * no fields, so building it is the whole binding. A missing view model or a null owner makes the
 * constructor return with nothing observed.
 */
package com.netease.cloudmusic.live.demo.room.gamemic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * Mirrors the session title of RoomDetailViewModel into the title of RoomGameMicViewModel while
 * owner's lifecycle is active.
 */
public class MiniCoverBinder {

    /**
     * Fallback models come from the fragment's store, which is separate from its activity's store.
     */
    public MiniCoverBinder(final Fragment fragment, LifecycleOwner owner){
        RoomGameMicViewModel viewModel = findViewModel(RoomGameMicViewModel.class);
        if (viewModel == null && fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(RoomGameMicViewModel.class);
        }
        // The source is resolved the same way as the target, so both come from one store unless
        // findViewModel supplies one of them.
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // This check runs after the provider calls, so a null owner still leaves both models
        // created.
        if(viewModel == null || source == null || owner == null) return;
        final RoomGameMicViewModel targetViewModel = viewModel;
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // This runs on the main thread, as setValue needs. If the source emits "Room A"
                // and then null, the target title becomes "Room A" and then null.
                targetViewModel.getTitle().setValue(value);
            }
        };
        // If the source title already has a value, it is copied once owner becomes started.
        source.getSessionTitleLive().observe(owner, observer);

    }

    /**
     * Activity scope: every fragment that uses this activity's store shares these instances.
     */
    public MiniCoverBinder(final FragmentActivity activity, LifecycleOwner owner){
        RoomGameMicViewModel viewModel = findViewModel(RoomGameMicViewModel.class);
        if (viewModel == null && activity != null) {
            viewModel = new ViewModelProvider(activity).get(RoomGameMicViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && activity != null) {
            source = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if(viewModel == null || source == null || owner == null) return;
        final RoomGameMicViewModel targetViewModel = viewModel;
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String value) {
                targetViewModel.getTitle().setValue(value);
            }
        };
        source.getSessionTitleLive().observe(owner, observer);

    }

    /**
     * Accepts any store owner, so scope is whatever that owner's store keeps.
     */
    public MiniCoverBinder(final ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner owner){
        RoomGameMicViewModel viewModel = findViewModel(RoomGameMicViewModel.class);
        if (viewModel == null && viewModelStoreOwner != null) {
            viewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomGameMicViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && viewModelStoreOwner != null) {
            source = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if(viewModel == null || source == null || owner == null) return;
        final RoomGameMicViewModel targetViewModel = viewModel;
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String value) {
                targetViewModel.getTitle().setValue(value);
            }
        };
        source.getSessionTitleLive().observe(owner, observer);

    }

    /**
     * Returning an instance of clazz here bypasses the provider for that class; null keeps the
     * fallback.
     */
    protected <T> T findViewModel(Class<T> clazz){
        // Subclasses may supply an existing view model; none by default
        return null;
    }
}
