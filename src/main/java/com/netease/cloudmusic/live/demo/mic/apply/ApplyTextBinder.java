/*
 * Keeps the mic queue view model's session title LiveData equal to the room detail view model's
 * session title. The constructors share one pattern: resolve the queue view model, then the room
 * detail view model, each via findViewModel or else a ViewModelProvider on the supplied owner.
 * Finally each subscribes an observer, tied to lifecycleOwner, that copies every title across. The
 * copy lags the source while lifecycleOwner is stopped and catches up when it starts again.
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
 * Forwards the session title from the room detail view model to the mic queue view model.
 */
public class ApplyTextBinder {
    /**
     * Forwards the session title while lifecycleOwner is at least started. If lifecycleOwner or
     * either view model is null, the constructor returns without binding.
     */
    public ApplyTextBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && fragment != null) {
            // Fragment scope: a later call with the same fragment returns the same queue view
            // model, so several binders can target one instance.
            queueViewModel = new ViewModelProvider(fragment).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragment != null) {
            roomDetailViewModel = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            // Captured copy, needed because queueViewModel is not effectively final after the
            // reassignment above.
            PartyMicQueueViewModel target = queueViewModel;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String text) {
                    // Null and empty titles are forwarded unchanged; no filtering happens here.
                    target.getSessionTitleLiveData().setValue(text);
                }
            };
            // While lifecycleOwner is stopped, intermediate titles are skipped and only the newest
            // one is delivered once it starts again.
            roomDetailViewModel.getSessionTitleLive().observe(lifecycleOwner, observer);
        }
    }

    public ApplyTextBinder(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && fragmentActivity != null) {
            // Activity store: the same instances are returned to every binder and fragment that
            // resolves through this activity.
            queueViewModel = new ViewModelProvider(fragmentActivity).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && fragmentActivity != null) {
            roomDetailViewModel = new ViewModelProvider(fragmentActivity).get(RoomDetailViewModel.class);
        }
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String text) {
                    target.getSessionTitleLiveData().setValue(text);
                }
            };
            roomDetailViewModel.getSessionTitleLive().observe(lifecycleOwner, observer);
        }
    }

    public ApplyTextBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && viewModelStoreOwner != null) {
            // Generic store owner. With a null owner and no override, both lookups stay null and
            // no observer is added.
            queueViewModel = new ViewModelProvider(viewModelStoreOwner).get(PartyMicQueueViewModel.class);
        }
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (roomDetailViewModel == null && viewModelStoreOwner != null) {
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        }
        if (queueViewModel != null && roomDetailViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(String text) {
                    target.getSessionTitleLiveData().setValue(text);
                }
            };
            roomDetailViewModel.getSessionTitleLive().observe(lifecycleOwner, observer);
        }
    }

    /**
     * Subclasses can override this to reuse view models they already hold; the base returns null.
     */
    protected <T> T findViewModel(Class<T> vmType) {
        return null;
    }
}
