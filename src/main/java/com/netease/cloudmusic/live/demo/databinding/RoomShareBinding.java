/*
 * Binds the room share panel: an icon, a divider, a RecyclerView and a title, with a bindable
 * click listener. It is inflated from fragment_room_share with no parent and returned detached.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds5;

public abstract class RoomShareBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final View divider;
    /**
     * A raw RecyclerView; this class sets neither an adapter nor a layout manager, and it shows
     * nothing until the caller sets both.
     */
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView title;
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener clickListener;

    protected RoomShareBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                               ImageView icon, View divider, RecyclerView list, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.divider = divider;
        this.list = list;
        this.title = title;
    }

    @NonNull
    public static RoomShareBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component; no parent can be passed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static RoomShareBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, so the root's layout_ attributes are dropped until the caller adds
        // the view to a parent.
        return (RoomShareBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.fragment_room_share, null, false, component);
    }


    /**
     * The only bindable input; getClickListener reads back the field.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

}
