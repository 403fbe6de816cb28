/*
 * Binds a toggle row with four icons and a text label to a checked flag, a selected flag, a label
 * and a click listener. Each value has an abstract setter. The flags are boxed Boolean, so null is
 * a third state besides true and false.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LiveToggleBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Boxed and null at first; data binding's safeUnbox reads a null Boolean as false in layout
     * expressions.
     */
    @Bindable
    protected Boolean mChecked;

    @Bindable
    protected Boolean mSelected;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @Bindable
    protected String mLabel;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final AppCompatImageView iconFour;

    /**
     * Only the five views are set here; the four bindable fields start as null.
     */
    protected LiveToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree,
            AppCompatTextView labelView, AppCompatImageView iconFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelView = labelView;
        this.iconFour = iconFour;
    }

    public abstract void setChecked(@Nullable Boolean checked);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setLabel(@Nullable String label);
}
