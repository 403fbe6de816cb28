/*
 * Mirrors the session title published by RoomDetailViewModel into JoinMicGiftViewModel's title
 * LiveData. Each constructor locates both view models through one store owner and observes the
 * source title with the given LifecycleOwner. Every string, null included, is pushed into the
 * target, and the binder keeps no reference to either view model.
 */
package com.netease.cloudmusic.live.demo.giftguide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public class GiftGuideTextBinder {
    public GiftGuideTextBinder(Fragment fragment, LifecycleOwner owner) {
        JoinMicGiftViewModel target;
        // This is tried before the provider, but findViewModel returns null here, so
        // ViewModelProvider supplies an instance shared within the fragment's scope.
        target  = findViewModel(JoinMicGiftViewModel.class);
        if(target == null && fragment != null) {
            target = new ViewModelProvider(fragment).get(JoinMicGiftViewModel.class);
        }
        RoomDetailViewModel source;
        source  = findViewModel(RoomDetailViewModel.class);
        if(source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // Any null among target, source and owner leaves the title unlinked, with no error raised.
        if(target != null && source != null && owner != null) {
            final JoinMicGiftViewModel finalTarget = target;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String string) {
                    // LiveData calls onChanged on the main thread, so setValue is allowed; a
                    // repeated title still sets the target again and notifies its observers.
                    finalTarget.getTitleLiveData().setValue(string);
                }
            };
            // Bound to owner: nothing is forwarded while it is below started, and the last title
            // held by the source is delivered when it starts.
            source.getSessionTitleLive().observe(owner, observer);
        }
    }

    public GiftGuideTextBinder(FragmentActivity activity, LifecycleOwner owner) {
        JoinMicGiftViewModel target;
        target  = findViewModel(JoinMicGiftViewModel.class);
        if(target == null && activity != null) {
            target = new ViewModelProvider(activity).get(JoinMicGiftViewModel.class);
        }
        RoomDetailViewModel source;
        source  = findViewModel(RoomDetailViewModel.class);
        if(source == null && activity != null) {
            source = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if(target != null && source != null && owner != null) {
            final JoinMicGiftViewModel finalTarget = target;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String string) {
                    finalTarget.getTitleLiveData().setValue(string);
                }
            };
            source.getSessionTitleLive().observe(owner, observer);
        }
    }

    /**
     * Used for store owners whose static type is neither Fragment nor FragmentActivity; the logic
     * is otherwise identical.
     */
    public GiftGuideTextBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        JoinMicGiftViewModel target;
        target  = findViewModel(JoinMicGiftViewModel.class);
        if(target == null && storeOwner != null) {
            target = new ViewModelProvider(storeOwner).get(JoinMicGiftViewModel.class);
        }
        RoomDetailViewModel source;
        source  = findViewModel(RoomDetailViewModel.class);
        if(source == null && storeOwner != null) {
            source = new ViewModelProvider(storeOwner).get(RoomDetailViewModel.class);
        }
        if(target != null && source != null && owner != null) {
            final JoinMicGiftViewModel finalTarget = target;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String string) {
                    finalTarget.getTitleLiveData().setValue(string);
                }
            };
            source.getSessionTitleLive().observe(owner, observer);
        }
    }

    /**
     * Lookup hook checked first; a non-null result replaces the provider lookup for that class.
     */
    protected <T> T findViewModel(Class<T> modelClass) {
        return null;
    }
}
