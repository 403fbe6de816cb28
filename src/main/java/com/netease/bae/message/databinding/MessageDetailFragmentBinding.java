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
 * Binding for the message detail screen. inputBar is itself a binding for an included layout, so
 * its views are reached through that object rather than directly here.
 */
public abstract class MessageDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AnimCanvasView animCanvas;

  @NonNull
  public final FrameLayout canvasContainer;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final InputPanelBinding inputBar;

  @NonNull
  public final InputConstraintLayout inputLayout;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final CommonRecyclerView messageList;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * This is a boxed Integer so that null can be bound. Code reading the field must check for null
   * before unboxing.
   */
  @Bindable
  protected Integer position;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Takes 19 views after the base arguments. Among them are five ConstraintLayouts, three
   * Guidelines, three FrameLayouts and three ImageViews, so only position keeps each field on the
   * right view.
   */
  protected MessageDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimCanvasView animCanvas, FrameLayout canvasContainer, Guideline topGuideline,
      ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout footerLayout,
      View divider, ConstraintLayout toolbarLayout, InputPanelBinding inputBar,
      InputConstraintLayout inputLayout, ImageView emojiButton, CommonRecyclerView messageList,
      ImageView sendButton, ImageView moreButton, FrameLayout leftPanel, FrameLayout rightPanel,
      ConstraintLayout bottomLayout, Guideline leftGuideline, Guideline rightGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animCanvas = animCanvas;
    this.canvasContainer = canvasContainer;
    this.topGuideline = topGuideline;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.divider = divider;
    this.toolbarLayout = toolbarLayout;
    this.inputBar = inputBar;
    this.inputLayout = inputLayout;
    this.emojiButton = emojiButton;
    this.messageList = messageList;
    this.sendButton = sendButton;
    this.moreButton = moreButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.bottomLayout = bottomLayout;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Inflates with the default binding component and no parent, so the caller must attach the
   * returned root view.
   */
  @NonNull
  public static MessageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and attachToRoot false, the root's layout params are not resolved against a
   * container. The cast holds only while this layout id maps to this binding class.
   */
  @Deprecated
  @NonNull
  public static MessageDetailFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (MessageDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.message_detail_fragment, null, false, _bindingComponent);
  }
}
