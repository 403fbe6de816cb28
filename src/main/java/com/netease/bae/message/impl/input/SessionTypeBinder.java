/*
 * Keeps InputViewModel.getSessionType() in step with MessageDetailViewModel2.getSessionTypeData()
 * by setting every SessionTypeEnum the source emits. Each constructor finds both view models, via
 * findViewModel first and the supplied store owner second, then attaches one observer scoped to
 * lifecycleOwner. The binder holds no fields. A store returns the same instance per class, so
 * binders sharing an owner write into one InputViewModel.
 */
package com.netease.bae.message.impl.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.bae.message.impl.detail.MessageDetailViewModel2;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionTypeBinder {

    public SessionTypeBinder(Fragment owner, LifecycleOwner lifecycleOwner) {
        // A non-null result here skips the store entirely, even when owner is given.
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = findViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && owner != null) {
            // Returns the existing instance if this store already created one, so the source is
            // the same MessageDetailViewModel2 that other code on that owner uses.
            messageDetailViewModel2 = new ViewModelProvider(owner).get(MessageDetailViewModel2.class);
        }
        // Without both view models and a lifecycle owner, the constructor exits with nothing
        // bound.
        if (inputViewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<SessionTypeEnum> dataObserver =  new Observer<SessionTypeEnum>() {

                @Override
                public void onChanged(SessionTypeEnum data) {
                    // A null session type is passed on as null. setValue is main-thread only,
                    // which LiveData's delivery satisfies.
                    finalInputViewModel.getSessionType().setValue(data);
                }
            };
            // A value already present is delivered once lifecycleOwner reaches STARTED.
            // Registration itself must happen on the main thread.
            messageDetailViewModel2.getSessionTypeData().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * Activity-scoped: the instances outlive the individual fragments of that activity.
     */
    public SessionTypeBinder(FragmentActivity owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = findViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && owner != null) {
            messageDetailViewModel2 = new ViewModelProvider(owner).get(MessageDetailViewModel2.class);
        }
        if (inputViewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<SessionTypeEnum> dataObserver =  new Observer<SessionTypeEnum>() {

                @Override
                public void onChanged(SessionTypeEnum data) {
                    finalInputViewModel.getSessionType().setValue(data);
                }
            };
            messageDetailViewModel2.getSessionTypeData().observe(lifecycleOwner, dataObserver);

        }
    }

    /**
     * Receives owners that are neither Fragment nor FragmentActivity. A null literal owner needs a
     * cast to pick an overload.
     */
    public SessionTypeBinder(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        InputViewModel inputViewModel = findViewModel(InputViewModel.class);
        if (inputViewModel == null && owner != null) {
            inputViewModel = new ViewModelProvider(owner).get(InputViewModel.class);
        }
        MessageDetailViewModel2 messageDetailViewModel2 = findViewModel(MessageDetailViewModel2.class);
        if (messageDetailViewModel2 == null && owner != null) {
            messageDetailViewModel2 = new ViewModelProvider(owner).get(MessageDetailViewModel2.class);
        }
        if (inputViewModel != null && messageDetailViewModel2 != null && lifecycleOwner != null) {
            InputViewModel finalInputViewModel = inputViewModel;
            Observer<SessionTypeEnum> dataObserver =  new Observer<SessionTypeEnum>() {

                @Override
                public void onChanged(SessionTypeEnum data) {
                    finalInputViewModel.getSessionType().setValue(data);
                }
            };
            messageDetailViewModel2.getSessionTypeData().observe(lifecycleOwner, dataObserver);

        }
    }

    // Hook for subclasses to supply an existing view model; null falls back to ViewModelProvider
    protected <T> T findViewModel(Class<T> clazz) {
        // The constructors call this, so an override runs before subclass fields are assigned.
        return null;
    }

}
