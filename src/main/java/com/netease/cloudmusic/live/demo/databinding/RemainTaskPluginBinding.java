/*
 * Attaches to an already inflated view tree rather than inflating one. bind wraps a view of the
 * layout LayoutIds5.layout_remain_task_plugin and exposes its icon, container and title. Three
 * bindable variables, a MutablePendantViewModel, a Profile and a click listener, are supplied
 * through abstract setters and read back through getters that return the protected fields, null
 * until assigned.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantViewModel;

import unnamed.LayoutIds5;

public abstract class RemainTaskPluginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView title;
    @Bindable
    protected MutablePendantViewModel pendantViewModel;
    @Bindable
    protected Profile profile;
    @Bindable
    protected View.OnClickListener clickListener;

    protected RemainTaskPluginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, ConstraintLayout container, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    public static RemainTaskPluginBinding bind(@NonNull View view) {
        // Delegates with DataBindingUtil's default component, so a caller needing another
        // component must use the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RemainTaskPluginBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the static ViewDataBinding.bind with the layout id. The view must come from that
        // layout, and the cast throws ClassCastException if the result is a different binding
        // class.
        return (RemainTaskPluginBinding) bind(component, view, LayoutIds5.layout_remain_task_plugin);
    }

    public abstract void setPendantViewModel(@Nullable MutablePendantViewModel pendantViewModel);

    @Nullable
    public MutablePendantViewModel getPendantViewModel() {
        return pendantViewModel;
    }

    public abstract void setProfile(@Nullable Profile profile);

    @Nullable
    public Profile getProfile() {
        return profile;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
