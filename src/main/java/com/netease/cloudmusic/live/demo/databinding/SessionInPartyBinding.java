/*
 * Binds the in-party session layout: a FrameLayout, a divider and a label, built by inflating
 * fragment_session_inparty with no parent. There are no bindable inputs, so callers write to label
 * and the divider directly.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds5;

public abstract class SessionInPartyBinding extends ViewDataBinding {

    /**
     * A public field named root, separate from ViewDataBinding.getRoot(), which returns the view
     * given to the constructor as _root.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView label;

    protected SessionInPartyBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                    FrameLayout root, View divider, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.divider = divider;
        this.label = label;
    }

    @NonNull
    public static SessionInPartyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component and always inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static SessionInPartyBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns the view detached, with root layout_
        // attributes unapplied.
        return (SessionInPartyBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.fragment_session_inparty, null, false, component);
    }


}
