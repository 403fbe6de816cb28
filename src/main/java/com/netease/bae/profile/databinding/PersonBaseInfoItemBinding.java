/*
 * Attaches to an already inflated base-info layout through bind instead of inflating one, and
 * exposes its three ConstraintLayout containers. A title and a click listener are declared as
 * bindable fields, but this class has no public setters or getters for them.
 */
package com.netease.bae.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutRes5;

public abstract class PersonBaseInfoItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout allBaseInfoContainer;

    @NonNull
    public final ConstraintLayout baseInfoContainer;

    @NonNull
    public final ConstraintLayout certificationContainer;

    @Bindable
    protected String mTitle;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected PersonBaseInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout allBaseInfoContainer, ConstraintLayout baseInfoContainer, ConstraintLayout certificationContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allBaseInfoContainer = allBaseInfoContainer;
        this.baseInfoContainer = baseInfoContainer;
        this.certificationContainer = certificationContainer;
    }

    public static PersonBaseInfoItemBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which is null unless the app set one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonBaseInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds the binding for the given layout id from the view. The cast
        // then narrows the result to this type, so the view must come from
        // layout_item_person_baseinfo.
        return (PersonBaseInfoItemBinding)bind(component, view, LayoutRes5.layout_item_person_baseinfo);
    }
}
