/*
 * Keeps the card's container, tip text and button as final fields, plus one bindable click
 * listener that is stored in mClickListener and read back by getClickListener.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_item_person_certification_info, the face-auth card of the person page:
 * authTip tells the state and authButton, which takes clickListener, starts the auth.
 */
public abstract class LayoutItemPersonCertificationInfoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView authTip;

    @NonNull
    public final TextView authButton;

    /**
     * Named with an m prefix while its setter and getter drop it; any rename must keep
     * getClickListener returning this same field.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Passes the first three arguments to ViewDataBinding and stores the three views in the order
     * the fields are declared: container, authTip, authButton.
     */
    protected LayoutItemPersonCertificationInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout container, TextView authTip, TextView authButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.authTip = authTip;
        this.authButton = authButton;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
