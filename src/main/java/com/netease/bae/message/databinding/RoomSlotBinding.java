/*
 * Holds eight view references for a room slot layout: a number view, a container, two avatar
 * views, name and count texts, a badge and a divider. It binds no data variables. Both inflate
 * methods take a parent and an attach flag and reach ViewDataBinding.inflateInternal with
 * LayoutIds2.layout_room_slot. The shorter one fills in the default binding component.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.heatup.gift.ui.BaeNumberView;

import unnamed.LayoutIds2;

public abstract class RoomSlotBinding extends ViewDataBinding {

    @NonNull
    public final BaeNumberView numberView;

    @NonNull
    public final FrameLayout container;

    /**
     * CommonSimpleDraweeView, a different type from userAvatar's AvatarImage, so the two avatar
     * fields are not interchangeable.
     */
    @NonNull
    public final CommonSimpleDraweeView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View divider;

    @NonNull
    public final AvatarImage userAvatar;

    /**
     * Views are assigned by position, so a subclass must pass them in this order. Swapping two of
     * the same type, such as nameText and countText, would still compile but wire up the wrong
     * views.
     */
    protected RoomSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BaeNumberView numberView, FrameLayout container, CommonSimpleDraweeView avatar,
            TextView nameText, ImageView badge, TextView countText, View divider,
            AvatarImage userAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberView = numberView;
        this.container = container;
        this.avatar = avatar;
        this.nameText = nameText;
        this.badge = badge;
        this.countText = countText;
        this.divider = divider;
        this.userAvatar = userAvatar;
    }

    @NonNull
    public static RoomSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default binding component, which may be null.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RoomSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root and attachToRoot passed here decide whether the slot is added to the parent at
        // once or only given the parent's layout params.
        return ViewDataBinding.<RoomSlotBinding>inflateInternal(inflater, LayoutIds2.layout_room_slot, root, attachToRoot, component);
    }
}
