/*
 * Copies the mic view model's occupied flag into the mic queue view model's on-mic flag on every
 * change. The constructors resolve the queue view model and the mic view model the same way:
 * findViewModel first, then a ViewModelProvider on the supplied fragment, activity or store owner.
 * They subscribe only if both resolve and lifecycleOwner is non-null.
 */
package com.netease.cloudmusic.live.demo.mic.apply;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;

/**
 * Forwards the mic state flag from the mic view model to the mic queue view model.
 */
public class MicStateFlagBinder {
    public MicStateFlagBinder(Fragment fragment, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && fragment != null) {
            queueViewModel = new ViewModelProvider(fragment).get(PartyMicQueueViewModel.class);
        }
        // Resolved from the same owner as the queue view model, so both come from one store unless
        // findViewModel supplies one.
        MicViewModel micViewModel = findViewModel(MicViewModel.class);
        if (micViewModel == null && fragment != null) {
            micViewModel = new ViewModelProvider(fragment).get(MicViewModel.class);
        }
        if (queueViewModel != null && micViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            // The anonymous class uses the target copy above, since queueViewModel may be
            // reassigned and so cannot be captured.
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean flag) {
                    // A null flag is forwarded as null, so readers of the on-mic flag see null
                    // rather than false.
                    target.getOnMicFlag().setValue(flag);
                }
            };
            // Delivery pauses while lifecycleOwner is below started and ends at destroyed. The
            // newest occupied value is delivered again when it restarts.
            micViewModel.getOccupiedLive().observe(lifecycleOwner, observer);
        }
    }

    public MicStateFlagBinder(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && fragmentActivity != null) {
            // Activity scope, shared by every fragment of that activity that resolves through it.
            queueViewModel = new ViewModelProvider(fragmentActivity).get(PartyMicQueueViewModel.class);
        }
        MicViewModel micViewModel = findViewModel(MicViewModel.class);
        if (micViewModel == null && fragmentActivity != null) {
            micViewModel = new ViewModelProvider(fragmentActivity).get(MicViewModel.class);
        }
        if (queueViewModel != null && micViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean flag) {
                    target.getOnMicFlag().setValue(flag);
                }
            };
            micViewModel.getOccupiedLive().observe(lifecycleOwner, observer);
        }
    }

    public MicStateFlagBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        PartyMicQueueViewModel queueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (queueViewModel == null && viewModelStoreOwner != null) {
            queueViewModel = new ViewModelProvider(viewModelStoreOwner).get(PartyMicQueueViewModel.class);
        }
        MicViewModel micViewModel = findViewModel(MicViewModel.class);
        if (micViewModel == null && viewModelStoreOwner != null) {
            micViewModel = new ViewModelProvider(viewModelStoreOwner).get(MicViewModel.class);
        }
        // A null store owner with the base lookup leaves both view models null, so this check
        // fails and nothing is bound.
        if (queueViewModel != null && micViewModel != null && lifecycleOwner != null) {
            PartyMicQueueViewModel target = queueViewModel;
            Observer<Boolean> observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean flag) {
                    target.getOnMicFlag().setValue(flag);
                }
            };
            micViewModel.getOccupiedLive().observe(lifecycleOwner, observer);
        }
    }

    /**
     * The base lookup returns null for every type.
     */
    protected <T> T findViewModel(Class<T> vmType) {
        return null;
    }
}
