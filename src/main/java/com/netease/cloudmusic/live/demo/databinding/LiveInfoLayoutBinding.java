/*
 * Exposes the views of the live-room info layout: the animation canvas and its container, the chat
 * list with its new-message hint, plugin and web containers, a slots row and layout helpers.
 * liveInfoPanel is a separate binding for a nested panel layout, so that panel's views are reached
 * through that object. There are no bound variables. Instances come from inflate, which creates
 * the views, or from bind, which wraps a view already inflated from the same layout.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.FadingRecyclerView;
import com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView;
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout;

import unnamed.LayoutIds5;

public abstract class LiveInfoLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AnimCanvasView animationCanvas;

    @NonNull
    public final FrameLayout animationContainer;

    @NonNull
    public final Space spacerStart;

    @NonNull
    public final Space spacerEnd;

    @NonNull
    public final FadingRecyclerView chatRecyclerView;

    @NonNull
    public final PagedConstraintLayout liveContainer;

    @NonNull
    public final TextView newMessageHint;

    @NonNull
    public final FrameLayout onlineListPlugin;

    /**
     * A separate binding object for the nested panel; reach the panel's views through it rather
     * than through this class.
     */
    @NonNull
    public final LiveRoomPanelBinding liveInfoPanel;

    /**
     * Barrier and Guideline are ConstraintLayout positioning helpers that draw nothing themselves.
     */
    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final LinearLayout slotsContainer;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final FrameLayout webContainer;

    /**
     * Stores every view reference once; all of them are final.
     */
    protected LiveInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AnimCanvasView animationCanvas, FrameLayout animationContainer, Space spacerStart, Space spacerEnd,
            FadingRecyclerView chatRecyclerView, PagedConstraintLayout liveContainer, TextView newMessageHint,
            FrameLayout onlineListPlugin, LiveRoomPanelBinding liveInfoPanel, Barrier bottomBarrier,
            LinearLayout slotsContainer, Guideline guideline, FrameLayout webContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationCanvas = animationCanvas;
        this.animationContainer = animationContainer;
        this.spacerStart = spacerStart;
        this.spacerEnd = spacerEnd;
        this.chatRecyclerView = chatRecyclerView;
        this.liveContainer = liveContainer;
        this.newMessageHint = newMessageHint;
        this.onlineListPlugin = onlineListPlugin;
        this.liveInfoPanel = liveInfoPanel;
        this.bottomBarrier = bottomBarrier;
        this.slotsContainer = slotsContainer;
        this.guideline = guideline;
        this.webContainer = webContainer;
    }

    @NonNull
    public static LiveInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<LiveInfoLayoutBinding>inflateInternal(inflater, LayoutIds5.live_layout_live_info, root, attachToRoot,
                component);
    }

    /**
     * Wraps a view already inflated from live_layout_live_info, using the default component.
     */
    public static LiveInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding class is created; the cast relies on the view having
        // come from that layout.
        return (LiveInfoLayoutBinding)bind(component, view, LayoutIds5.live_layout_live_info);
    }
}
