/*
 * Holds five container views of a room panel, four constraint layouts and one linear layout, as
 * final fields filled once by the constructor. It has no bindable variables or setters, so these
 * views are changed directly.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LiveRoomPanelBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout cashBox;

    @NonNull
    public final ConstraintLayout pendant;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ConstraintLayout pets;

    @NonNull
    public final ConstraintLayout remainTask;

    protected LiveRoomPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout cashBox, ConstraintLayout pendant, LinearLayout infoLayout,
            ConstraintLayout pets, ConstraintLayout remainTask) {
        // Runs before the assignments, as Java requires of a super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.cashBox = cashBox;
        this.pendant = pendant;
        this.infoLayout = infoLayout;
        this.pets = pets;
        this.remainTask = remainTask;
    }
}
