/*
 * Exposes the message detail screen and the bindable position and click listener. Its views
 * include a message list, back, action and more buttons, top and right containers, pendant
 * containers, floating layers, animation canvases, three guidelines and the nested input panel.
 * Screen code creates it through inflate, which uses the default binding component and builds the
 * root with no parent.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.ui.InputConstraintLayout;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView;

import unnamed.LayoutIds2;

/**
 * Binding for the message detail screen. inputContainerRoot is itself a binding for an included layout, so
 * its views are reached through that object rather than directly here.
 */
public abstract class MessageDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AnimCanvasView animationCanvas;

  @NonNull
  public final FrameLayout animationContainer;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ConstraintLayout cpPendantContainer;

  @NonNull
  public final ConstraintLayout floatingLayout;

  @NonNull
  public final ConstraintLayout floatingScreen;

  @NonNull
  public final View flyCanvas;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final InputPanelBinding inputContainerRoot;

  @NonNull
  public final InputConstraintLayout messageDetailRoot;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CommonRecyclerView msgDetailDataRv;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final FrameLayout msgDetailRightContainer;

  @NonNull
  public final FrameLayout msgDetailTopContainer;

  @NonNull
  public final ConstraintLayout privacyPendantContainer;

  @NonNull
  public final Guideline statusBarGuideline;

  @NonNull
  public final Guideline titleBarGuideline;

  /**
   * Boxed Integer rather than int, so it can be null, and unboxing a null value into an int throws
   * NullPointerException.
   */
  @Bindable
  protected Integer position;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Nineteen view arguments follow the base ones. There are five ConstraintLayout, three
   * Guideline, three ImageView and three FrameLayout parameters, so a reordered call still
   * compiles but wires fields to the wrong views.
   */
  protected MessageDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimCanvasView animationCanvas, FrameLayout animationContainer, Guideline bottomGuideline,
      ConstraintLayout cpPendantContainer, ConstraintLayout floatingLayout, ConstraintLayout floatingScreen,
      View flyCanvas, ConstraintLayout guideLayout, InputPanelBinding inputContainerRoot,
      InputConstraintLayout messageDetailRoot, ImageView backButton, CommonRecyclerView msgDetailDataRv,
      ImageView actionButton, ImageView moreButton, FrameLayout msgDetailRightContainer, FrameLayout msgDetailTopContainer,
      ConstraintLayout privacyPendantContainer, Guideline statusBarGuideline, Guideline titleBarGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationCanvas = animationCanvas;
    this.animationContainer = animationContainer;
    this.bottomGuideline = bottomGuideline;
    this.cpPendantContainer = cpPendantContainer;
    this.floatingLayout = floatingLayout;
    this.floatingScreen = floatingScreen;
    this.flyCanvas = flyCanvas;
    this.guideLayout = guideLayout;
    this.inputContainerRoot = inputContainerRoot;
    this.messageDetailRoot = messageDetailRoot;
    this.backButton = backButton;
    this.msgDetailDataRv = msgDetailDataRv;
    this.actionButton = actionButton;
    this.moreButton = moreButton;
    this.msgDetailRightContainer = msgDetailRightContainer;
    this.msgDetailTopContainer = msgDetailTopContainer;
    this.privacyPendantContainer = privacyPendantContainer;
    this.statusBarGuideline = statusBarGuideline;
    this.titleBarGuideline = titleBarGuideline;
  }

  /**
   * Returns the stored field directly, which may be null.
   */
  @Nullable
  public Integer getPosition() {
    return position;
  }

  /**
   * Abstract and accepts null.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Shortcut that passes DataBindingUtil's default component, which is null unless one has been
   * set.
   */
  @NonNull
  public static MessageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageDetailFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attach set to false, the root comes back detached and its layout_
    // attributes are not applied as layout params. The caller must add it to a container.
    return (MessageDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.message_detail_fragment, null, false, _bindingComponent);
  }
}
