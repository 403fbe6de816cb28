/*
 * Keeps typed references to the plugin layout's cover container and action button. It declares no
 * bindable variables, so callers set the text and listeners on these views directly.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for family_team_cantsee_plugin: the visitor's cover and the button that joins the room.
 */
public abstract class FamilyTeamCantseePluginBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView actionButton;

    /**
     * Both views are stored once and never reassigned.
     */
    protected FamilyTeamCantseePluginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, TextView actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.actionButton = actionButton;
    }
}
