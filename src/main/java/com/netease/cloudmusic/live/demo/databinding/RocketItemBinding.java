/*
 * Attaches to an existing view of the layout LayoutIds5.layout_rocket_item through bind and
 * exposes its drawee icon and container. Its bindable state is a click listener and a Rocket, set
 * through abstract setters and returned as stored by the getters.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.Rocket;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class RocketItemBinding extends ViewDataBinding {
    @NonNull
    public final CommonSimpleDraweeView icon;
    @NonNull
    public final ConstraintLayout container;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected Rocket rocket;
    @Bindable
    protected String title;

    protected RocketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommonSimpleDraweeView icon, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
    }

    public static RocketItemBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component before delegating to the two-argument overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RocketItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was laid out from layout_rocket_item; a view from another
        // layout yields a different binding class and a ClassCastException.
        return (RocketItemBinding) bind(component, view, LayoutIds5.layout_rocket_item);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setRocket(@Nullable Rocket rocket);

    /**
     * Returns null until a Rocket has been assigned to the field.
     */
    @Nullable
    public Rocket getRocket() {
        return rocket;
    }
}
