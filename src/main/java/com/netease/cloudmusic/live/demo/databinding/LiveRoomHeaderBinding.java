/*
 * Exposes the views of a live room header: a main avatar, three smaller avatars in a row, icons, a
 * label, a count text and a loading action button, placed with barriers and spacers. Five bindable
 * values feed it: a click listener, a join-team state, a title, a sync state and a room-detail
 * state. Each value has an abstract setter that a subclass implements. The views are final and set
 * once in the constructor, in the order its parameters list them.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel;
import com.netease.cloudmusic.ui.button.CustomLoadingButton;

public abstract class LiveRoomHeaderBinding extends ViewDataBinding {

    /**
     * A constraint barrier is positioned from the views it references and draws nothing; it takes
     * no data.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View divider;

    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final AvatarImage avatar;

    /**
     * Space views only reserve room in the layout and draw nothing.
     */
    @NonNull
    public final Space spacerTop;

    /**
     * Join-team state exposed to the layout; it is null until assigned.
     */
    @Bindable
    protected JoinTeamViewModel mHeaderState;

    @Bindable
    protected String mTitle;

    @NonNull
    public final ImageView iconTop;

    @NonNull
    public final Space spacerBottom;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @Bindable
    protected SyncViewModel mSyncState;

    @NonNull
    public final CustomLoadingButton actionButton;

    @NonNull
    public final TextView label;

    @NonNull
    public final AvatarImage avatarOne;

    @NonNull
    public final AvatarImage avatarTwo;

    @NonNull
    public final AvatarImage avatarThree;

    @Bindable
    protected RoomDetailViewModel mDetailState;

    @NonNull
    public final LinearLayoutCompat row;

    @NonNull
    public final Space spacerEnd;

    @NonNull
    public final Barrier endBarrier;

    @NonNull
    public final TextView countText;

    /**
     * Takes every view in a fixed order, and each argument lands in the field of the same name.
     * Several arguments share a type, so a reordered call would still compile.
     */
    protected LiveRoomHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier, View divider, AvatarImage avatar, Space spacerTop, ImageView iconTop,
            Space spacerBottom, ImageView iconLeft, ImageView iconRight,
            CustomLoadingButton actionButton, TextView label, AvatarImage avatarOne,
            AvatarImage avatarTwo, AvatarImage avatarThree, LinearLayoutCompat row,
            Space spacerEnd, Barrier endBarrier, TextView countText) {
        // Must run first; it keeps the root and sets up tracking for _localFieldCount observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.divider = divider;
        this.avatar = avatar;
        this.spacerTop = spacerTop;
        this.iconTop = iconTop;
        this.spacerBottom = spacerBottom;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.actionButton = actionButton;
        this.label = label;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.avatarThree = avatarThree;
        this.row = row;
        this.spacerEnd = spacerEnd;
        this.endBarrier = endBarrier;
        this.countText = countText;
    }

    /**
     * Each setter is abstract and accepts null, as its annotation allows; the concrete subclass
     * decides how the value reaches the views.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setHeaderState(@Nullable JoinTeamViewModel headerState);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSyncState(@Nullable SyncViewModel syncState);

    public abstract void setDetailState(@Nullable RoomDetailViewModel detailState);
}
