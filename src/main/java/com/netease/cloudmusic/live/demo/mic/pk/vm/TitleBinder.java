/*
 * Keeps PkStateViewModel's getSessionId in step with RoomDetailViewModel's getSessionTitleLive
 * string for an owner's lifetime. Every constructor resolves both view models with findViewModel
 * and then a ViewModelProvider on the parent. It attaches a single forwarding observer to the
 * source when both view models and the owner are present. The parent's static type chooses the
 * overload, and therefore the store the view models come from.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class TitleBinder {

    /**
     * Fragment-scoped lookup; the session id is written into that fragment's PkStateViewModel.
     */
    public TitleBinder(Fragment parent, LifecycleOwner owner) {
        PkStateViewModel vm = findViewModel(PkStateViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkStateViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        // A missing owner or view model means no binding and no error.
        if (vm != null && source != null && owner != null) {
            final PkStateViewModel pkStateViewModel = vm;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    // Strings pass through as they are, null and empty included; no trimming or
                    // check is applied.
                    pkStateViewModel.getSessionId().setValue(value);
                }
            };
            // Another binder on the same owner adds a second observer, so each title change is
            // then written twice.
            source.getSessionTitleLive().observe(owner, observer);
        }


    }

    /**
     * Activity-scoped lookup, shared by the activity's fragments.
     */
    public TitleBinder(FragmentActivity parent, LifecycleOwner owner) {
        PkStateViewModel vm = findViewModel(PkStateViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkStateViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        if (vm != null && source != null && owner != null) {
            final PkStateViewModel pkStateViewModel = vm;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    pkStateViewModel.getSessionId().setValue(value);
                }
            };
            source.getSessionTitleLive().observe(owner, observer);
        }


    }

    /**
     * Used when parent is typed as some other ViewModelStoreOwner.
     */
    public TitleBinder(ViewModelStoreOwner parent, LifecycleOwner owner) {
        PkStateViewModel vm = findViewModel(PkStateViewModel.class);
        if (vm == null && parent != null) {
            vm = new ViewModelProvider(parent).get(PkStateViewModel.class);
        }
        RoomDetailViewModel source = findViewModel(RoomDetailViewModel.class);
        if (source == null && parent != null) {
            source = new ViewModelProvider(parent).get(RoomDetailViewModel.class);
        }
        if (vm != null && source != null && owner != null) {
            final PkStateViewModel pkStateViewModel = vm;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    pkStateViewModel.getSessionId().setValue(value);
                }
            };
            source.getSessionTitleLive().observe(owner, observer);
        }


    }

    /**
     * Null in this class, so the provider path is taken unless a subclass overrides it.
     */
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
