package com.netease.cloudmusic.common.framework2.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Holds a value for the life of a fragment: when the fragment is destroyed, {@link #onClear} is
 * called with the value and the value is dropped.
 */
public class AutoClearValue<T> {
    @Nullable
    private T value;

    public AutoClearValue(@NonNull Fragment fragment, @Nullable T value) {
        this.value = value;
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                T old = AutoClearValue.this.value;
                AutoClearValue.this.value = null;
                onClear(old);
            }
        });
    }

    @Nullable
    public T get() {
        return value;
    }

    protected void onClear(@Nullable T value) {
    }
}
