/*
 * Forwards every RoomEntryState emitted by RoomDetailViewModel's room info stream into
 * GiftGuideViewModel's room state. Each constructor finds both view models in one store owner. It
 * then subscribes the target to the source for the lifetime of the given LifecycleOwner, and
 * nothing is kept in fields.
 */
package com.netease.cloudmusic.live.demo.giftguide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class GiftGuideBinder {
    public GiftGuideBinder(Fragment fragment, LifecycleOwner owner) {
        GiftGuideViewModel target;
        // findViewModel returns null in this class, so the instance comes from the provider keyed
        // on the fragment's store.
        target  = findViewModel(GiftGuideViewModel.class);
        if(target == null && fragment != null) {
            target = new ViewModelProvider(fragment).get(GiftGuideViewModel.class);
        }
        RoomDetailViewModel source;
        source  = findViewModel(RoomDetailViewModel.class);
        if(source == null && fragment != null) {
            source = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // All three must be non-null, otherwise the binder silently does nothing; for example, a
        // null fragment leaves both view models null because findViewModel also yields null.
        if(target != null && source != null && owner != null) {
            final GiftGuideViewModel finalTarget = target;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    // LiveData delivers this on the main thread, which setValue requires; the
                    // target's own observers are then notified with the same object.
                    finalTarget.getRoomState().setValue(roomEntryState);
                }
            };
            // The observer is removed automatically when owner is destroyed, while the source
            // stays alive because its store owner holds it.
            source.getRoomInfoDisplayLive().observe(owner, observer);
        }
    }

    /**
     * Activity-scoped variant, so both view models are shared by every fragment that also resolves
     * them through this activity.
     */
    public GiftGuideBinder(FragmentActivity activity, LifecycleOwner owner) {
        GiftGuideViewModel target;
        target  = findViewModel(GiftGuideViewModel.class);
        if(target == null && activity != null) {
            target = new ViewModelProvider(activity).get(GiftGuideViewModel.class);
        }
        RoomDetailViewModel source;
        source  = findViewModel(RoomDetailViewModel.class);
        if(source == null && activity != null) {
            source = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        if(target != null && source != null && owner != null) {
            final GiftGuideViewModel finalTarget = target;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    finalTarget.getRoomState().setValue(roomEntryState);
                }
            };
            source.getRoomInfoDisplayLive().observe(owner, observer);
        }
    }

    public GiftGuideBinder(ViewModelStoreOwner storeOwner, LifecycleOwner owner) {
        GiftGuideViewModel target;
        target  = findViewModel(GiftGuideViewModel.class);
        if(target == null && storeOwner != null) {
            target = new ViewModelProvider(storeOwner).get(GiftGuideViewModel.class);
        }
        RoomDetailViewModel source;
        source  = findViewModel(RoomDetailViewModel.class);
        if(source == null && storeOwner != null) {
            source = new ViewModelProvider(storeOwner).get(RoomDetailViewModel.class);
        }
        if(target != null && source != null && owner != null) {
            final GiftGuideViewModel finalTarget = target;
            Observer<RoomEntryState> observer = new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    finalTarget.getRoomState().setValue(roomEntryState);
                }
            };
            source.getRoomInfoDisplayLive().observe(owner, observer);
        }
    }

    /**
     * Consulted before any provider; a non-null result would be used instead of the store owner's
     * instance.
     */
    protected <T> T findViewModel(Class<T> modelClass) {
        return null;
    }
}
