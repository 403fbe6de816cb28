/*
 * Links two view models so room details reach RoomNoticeImConfigViewModel. Each constructor
 * resolves a RoomNoticeImConfigViewModel and a RoomDetailViewModel, first through the overridable
 * findViewModel hook and then through a ViewModelProvider scoped to the given owner. It then
 * observes the detail model's room info LiveData under the given lifecycle and copies every
 * emitted RoomEntryState into the other model's detail LiveData. The three constructors differ
 * only in the owner type, and nothing is kept in fields, so the link lasts as long as the
 * observation does.
 */
package com.netease.cloudmusic.live.demo.config;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.RoomEntryState;

public class LiveDataBridge {

    /**
     * All work happens in the constructor, so a subclass override of findViewModel runs before
     * that subclass's own field initializers and cannot rely on them. Fragment and
     * FragmentActivity are unrelated types, so a bare null first argument is ambiguous among the
     * overloads and needs a cast.
     */
    public LiveDataBridge(Fragment vmOwner, LifecycleOwner lifecycleOwner) {
        RoomNoticeImConfigViewModel imVM = findViewModel(RoomNoticeImConfigViewModel.class);
        // If the hook returns null and vmOwner is also null, imVM stays null and no link is made.
        // Otherwise ViewModelProvider returns the instance already stored for this owner or
        // creates one, so bridges on the same owner share it.
        if (imVM == null && vmOwner != null) {
            imVM = new ViewModelProvider(vmOwner).get(RoomNoticeImConfigViewModel.class);
        }
        RoomDetailViewModel vmDetail = findViewModel(RoomDetailViewModel.class);
        if (vmDetail == null && vmOwner != null) {
            vmDetail = new ViewModelProvider(vmOwner).get(RoomDetailViewModel.class);
        }
        // A missing piece skips the observation without any error. Once registered, LiveData
        // delivers its current value when the lifecycle reaches STARTED, so finalImVM gets the
        // latest room state at once instead of waiting for the next change. The observer is
        // removed when the lifecycle is destroyed.
        if (imVM != null && vmDetail != null && lifecycleOwner != null) {
            RoomNoticeImConfigViewModel finalImVM = imVM;
            vmDetail.getRoomInfoDisplayLive().observe(lifecycleOwner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    finalImVM.getDetailLiveData().setValue(roomEntryState);
                }
            });
        }
    }

    /**
     * Same steps as the Fragment overload, but the view models are scoped to the activity and
     * shared with anything else that requests them from it.
     */
    public LiveDataBridge(FragmentActivity vmOwner, LifecycleOwner lifecycleOwner) {
        RoomNoticeImConfigViewModel imVM = findViewModel(RoomNoticeImConfigViewModel.class);
        if (imVM == null && vmOwner != null) {
            imVM = new ViewModelProvider(vmOwner).get(RoomNoticeImConfigViewModel.class);
        }
        RoomDetailViewModel vmDetail = findViewModel(RoomDetailViewModel.class);
        if (vmDetail == null && vmOwner != null) {
            vmDetail = new ViewModelProvider(vmOwner).get(RoomDetailViewModel.class);
        }
        if (imVM != null && vmDetail != null && lifecycleOwner != null) {
            RoomNoticeImConfigViewModel finalImVM = imVM;
            vmDetail.getRoomInfoDisplayLive().observe(lifecycleOwner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    finalImVM.getDetailLiveData().setValue(roomEntryState);
                }
            });
        }
    }

    /**
     * Fallback for any ViewModelStoreOwner; the Fragment and FragmentActivity overloads win when
     * the argument's static type matches them.
     */
    public LiveDataBridge(ViewModelStoreOwner vmOwner, LifecycleOwner lifecycleOwner) {
        RoomNoticeImConfigViewModel imVM = findViewModel(RoomNoticeImConfigViewModel.class);
        if (imVM == null && vmOwner != null) {
            imVM = new ViewModelProvider(vmOwner).get(RoomNoticeImConfigViewModel.class);
        }
        RoomDetailViewModel vmDetail = findViewModel(RoomDetailViewModel.class);
        if (vmDetail == null && vmOwner != null) {
            vmDetail = new ViewModelProvider(vmOwner).get(RoomDetailViewModel.class);
        }
        if (imVM != null && vmDetail != null && lifecycleOwner != null) {
            RoomNoticeImConfigViewModel finalImVM = imVM;
            vmDetail.getRoomInfoDisplayLive().observe(lifecycleOwner, new Observer<RoomEntryState>() {
                @Override
                public void onChanged(RoomEntryState roomEntryState) {
                    finalImVM.getDetailLiveData().setValue(roomEntryState);
                }
            });
        }
    }

    // Returning null makes the constructors fall back to ViewModelProvider.
    protected <T> T findViewModel(Class<T> viewModelClass) {
        return null;
    }
}
