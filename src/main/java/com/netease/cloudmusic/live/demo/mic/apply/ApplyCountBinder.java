/*
 * Copies every seat mode value the room detail view model publishes into the mic queue view
 * model's queue type. Each constructor resolves both view models, first through findViewModel and
 * then through a ViewModelProvider on the given owner, and registers one observer bound to
 * lifecycleOwner. The instance keeps no state: the observer alone holds the link, and LiveData
 * removes it when lifecycleOwner is destroyed.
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
 * Forwards the room's seat mode (onPosType) from the room detail view model to the mic queue
 * view model's queue type.
 */
public class ApplyCountBinder {
    public ApplyCountBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && fragment != null) {
            // ViewModelProvider returns the instance already stored for this fragment or creates
            // one, so the queue view model is shared only with code scoped to the same fragment,
            // not to its activity.
            queueViewModel = new ViewModelProvider(fragment).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // If either view model or lifecycleOwner is null, nothing is observed and the constructor
        // returns without error.
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            // queueViewModel is reassigned above, so the anonymous observer cannot capture it;
            // this unchanged copy can be captured.
            PartyMicQueueViewModel target = queueViewModel;
            Observer<Integer> observer = new Observer<Integer>() {
                @Override
                public void onChanged(Integer count) {
                    target.getQueueType().setValue(count);
                }
            };
            // Values arrive only while lifecycleOwner is at least started. On becoming active the
            // observer first receives the latest seat mode, so a value set before binding still
            // reaches the queue type.
            roomDetailViewModel.getOnPosTypeLive().observe(lifecycleOwner, observer);
        }
    }

    public ApplyCountBinder(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && fragmentActivity != null) {
            // Activity scope: the view models come from the activity's store and are shared by
            // every fragment that also resolves them through the activity.
            queueViewModel = new ViewModelProvider(fragmentActivity).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragmentActivity != null) {
            roomDetailViewModel = new ViewModelProvider(fragmentActivity).get(RoomDetailViewModel.class);
        }
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<Integer> observer = new Observer<Integer>() {
                @Override
                public void onChanged(Integer count) {
                    target.getQueueType().setValue(count);
                }
            };
            roomDetailViewModel.getOnPosTypeLive().observe(lifecycleOwner, observer);
        }
    }

    public ApplyCountBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && viewModelStoreOwner != null) {
            queueViewModel = new ViewModelProvider(viewModelStoreOwner).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<Integer> observer = new Observer<Integer>() {
                @Override
                public void onChanged(Integer count) {
                    target.getQueueType().setValue(count);
                }
            };
            roomDetailViewModel.getOnPosTypeLive().observe(lifecycleOwner, observer);
        }
    }

    /**
     * Returning null here makes every constructor fall back to ViewModelProvider; a subclass can
     * return an existing instance instead.
     */
    protected <T> T findViewModel(Class<T> vmType) {
        return null;
    }
}
