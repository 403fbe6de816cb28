/*
 * Binds a user item to a subtitle string, a VChatViewModel and a boxed expanded flag, all set
 * through abstract setters with no getters. The item's views are title and description texts and
 * content and root constraint layouts.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

public abstract class VchatUserItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;

    @Bindable
    protected String subtitle;
    @Bindable
    protected VChatViewModel viewModel;
    /**
     * A boxed Boolean stays null until it is set, so code reading it must handle three states
     * rather than two.
     */
    @Bindable
    protected Boolean expanded;

    /**
     * The two TextViews and the two ConstraintLayouts share types, so swapping either pair
     * compiles but wires the wrong view.
     */
    protected VchatUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, TextView descView, ConstraintLayout contentLayout,
            ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.descView = descView;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setViewModel(@Nullable VChatViewModel viewModel);

    public abstract void setExpanded(@Nullable Boolean expanded);
}
