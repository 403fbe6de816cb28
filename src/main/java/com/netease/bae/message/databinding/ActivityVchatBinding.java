/*
 * Holds the views of the activity_vchat layout and declares two bindable variables, a click
 * listener and a VChatViewModel, for the layout to use. The constructor only stores the views it
 * is given. A concrete subclass fills those views and implements the two abstract setters. The
 * static inflate methods build the layout through ViewDataBinding.inflateInternal and cast the
 * result back to this type.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.ui.floating.FloatingFrameLayout;

import unnamed.LayoutIds2;

public abstract class ActivityVchatBinding extends ViewDataBinding {

    /**
     * Holds the listener passed to setClickListener for the concrete binding to read when it
     * binds; it may be null because the setter accepts null.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Holds the view model passed to setViewModel; it is nullable in the same way as
     * clickListener.
     */
    @Bindable
    protected com.netease.bae.message.impl.vchat.vm.VChatViewModel viewModel;

    @NonNull
    public final AnimCanvasView animationCanvas;

    @NonNull
    public final FrameLayout animationContainer;

    @NonNull
    public final CommonSimpleDraweeView avatarImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final FrameLayout topContainer;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final FrameLayout cameraContainer;

    @NonNull
    public final FloatingFrameLayout floatingLayout;

    @NonNull
    public final View flyCanvas;

    @NonNull
    public final ConstraintLayout freeContainer;

    @NonNull
    public final ConstraintLayout inputContainer;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FrameLayout sideContainer;

    @NonNull
    public final ConstraintLayout pendentContainer;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final Space spacer;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final View footerView;

    /**
     * Each view argument goes unchanged into the final field of the same name. _localFieldCount
     * goes to the base class, which uses it to size its table of observed fields.
     */
    protected ActivityVchatBinding(Object _bindingComponent, View _root, int _localFieldCount, AnimCanvasView animationCanvas, FrameLayout animationContainer, CommonSimpleDraweeView avatarImage, ImageView iconImage, FrameLayout topContainer, ConstraintLayout bottomContainer, Guideline guidelineStart, FrameLayout cameraContainer, FloatingFrameLayout floatingLayout, View flyCanvas, ConstraintLayout freeContainer, ConstraintLayout inputContainer, ImageView closeButton, FrameLayout sideContainer, ConstraintLayout pendentContainer, ConstraintLayout rootContainer, Space spacer, Guideline guidelineTop, Guideline guidelineCenter, Guideline guidelineEnd, View footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationCanvas = animationCanvas;
        this.animationContainer = animationContainer;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.guidelineStart = guidelineStart;
        this.cameraContainer = cameraContainer;
        this.floatingLayout = floatingLayout;
        this.flyCanvas = flyCanvas;
        this.freeContainer = freeContainer;
        this.inputContainer = inputContainer;
        this.closeButton = closeButton;
        this.sideContainer = sideContainer;
        this.pendentContainer = pendentContainer;
        this.rootContainer = rootContainer;
        this.spacer = spacer;
        this.guidelineTop = guidelineTop;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEnd = guidelineEnd;
        this.footerView = footerView;
    }

    /**
     * The concrete binding implements both setters, and each one accepts null.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    public abstract void setViewModel(@Nullable com.netease.bae.message.impl.vchat.vm.VChatViewModel viewModel);

    /**
     * Delegates to the two-argument overload, passing the default binding component from
     * DataBindingUtil.
     */
    @NonNull
    public static ActivityVchatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVchatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the root view is not attached to
        // anything and the caller must add binding.getRoot() itself. The cast holds only while the
        // activity_vchat layout id maps to this binding type.
        return ((ActivityVchatBinding) (ViewDataBinding.inflateInternal(inflater, LayoutIds2.activity_vchat, null, false, component)));
    }
}
