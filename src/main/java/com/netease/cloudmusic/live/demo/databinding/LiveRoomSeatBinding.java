/*
 * Binds a seat layout to a member model and a click listener. The layout has a seat icon, mic and
 * footer containers, a control bar and a spacer, all held as final fields fixed in the
 * constructor. The member and listener are bindable and are changed through abstract setters that
 * a subclass provides.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import unnamed.LiveRoomViewModel;

public abstract class LiveRoomSeatBinding extends ViewDataBinding {

    /**
     * This Space comes from the androidx legacy package, not android.widget; it only reserves
     * room.
     */
    @NonNull
    public final Space spacer;

    @Bindable
    protected LiveRoomViewModel mMember;

    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final ConstraintLayout seatLayout;

    @NonNull
    public final AppCompatImageView seatIcon;

    @NonNull
    public final ConstraintLayout micLayout;

    @NonNull
    public final LinearLayoutCompat controlBar;

    @NonNull
    public final ConstraintLayout footerLayout;

    protected LiveRoomSeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Space spacer, ConstraintLayout seatLayout, AppCompatImageView seatIcon,
            ConstraintLayout micLayout, LinearLayoutCompat controlBar,
            ConstraintLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spacer = spacer;
        this.seatLayout = seatLayout;
        this.seatIcon = seatIcon;
        this.micLayout = micLayout;
        this.controlBar = controlBar;
        this.footerLayout = footerLayout;
    }

    /**
     * Both setters accept null; what the seat shows for a null member or listener is left to the
     * subclass.
     */
    public abstract void setMember(@Nullable LiveRoomViewModel member);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
