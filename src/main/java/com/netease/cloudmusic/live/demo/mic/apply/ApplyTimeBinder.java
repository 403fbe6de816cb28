/*
 * Copies the room number from the room detail view model into the mic queue view model whenever it
 * changes, using a lifecycle-bound LiveData observer. Each constructor resolves both view models
 * in the same order, findViewModel first and a ViewModelProvider on the given owner second. It
 * binds only when both exist and lifecycleOwner is non-null. The observer parameter named time
 * carries the room number value.
 */
package com.netease.cloudmusic.live.demo.mic.apply;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * Forwards the room number from the room detail view model to the mic queue view model.
 */
public class ApplyTimeBinder {
    /**
     * Keeps the queue view model's room number equal to the room detail one while lifecycleOwner is
     * started. The binding is skipped without error if lifecycleOwner or either view model is
     * null.
     */
    public ApplyTimeBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && fragment != null) {
            // Fragment-scoped lookup: the queue view model here is not the activity-scoped one
            // unless findViewModel returns that instead.
            queueViewModel = new ViewModelProvider(fragment).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // When this check fails, the room number is never forwarded, and no error or log is
        // produced.
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<Long> observer = new Observer<Long>() {
                @Override
                public void onChanged(Long time) {
                    // The boxed Long, null included, is written as-is. No unboxing happens, so a
                    // null room number cannot throw here.
                    target.getLiveRoomNo().setValue(time);
                }
            };
            // Registered on the room detail LiveData, which holds the observer, and through it the
            // queue view model, until lifecycleOwner is destroyed.
            roomDetailViewModel.getLiveRoomNo().observe(lifecycleOwner, observer);
        }
    }

    public ApplyTimeBinder(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && fragmentActivity != null) {
            // Activity scope: the activity's store owns both view models, so they outlive any
            // single fragment using this binder.
            queueViewModel = new ViewModelProvider(fragmentActivity).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragmentActivity != null) {
            roomDetailViewModel = new ViewModelProvider(fragmentActivity).get(RoomDetailViewModel.class);
        }
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<Long> observer = new Observer<Long>() {
                @Override
                public void onChanged(Long time) {
                    target.getLiveRoomNo().setValue(time);
                }
            };
            roomDetailViewModel.getLiveRoomNo().observe(lifecycleOwner, observer);
        }
    }

    public ApplyTimeBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && viewModelStoreOwner != null) {
            // The view models are created by whatever default factory ViewModelProvider picks for
            // this owner.
            queueViewModel = new ViewModelProvider(viewModelStoreOwner).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<Long> observer = new Observer<Long>() {
                @Override
                public void onChanged(Long time) {
                    target.getLiveRoomNo().setValue(time);
                }
            };
            roomDetailViewModel.getLiveRoomNo().observe(lifecycleOwner, observer);
        }
    }

    /**
     * Returns null, so each lookup above falls through to ViewModelProvider unless overridden.
     */
    protected <T> T findViewModel(Class<T> vmType) {
        return null;
    }
}
