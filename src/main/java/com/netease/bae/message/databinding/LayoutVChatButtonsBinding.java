/*
 * Holds the callee's hang-up and pick-up controls and the two values the layout binds: a
 * VChatViewModel and a click handler. Every view is passed in once and kept in a final field. The
 * view model and handler change only through the abstract setters, which a concrete subclass
 * implements, and neither has a getter here.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

/**
 * Callee buttons binding: hangup and pickup containers with their icons, and the two pulse rings
 * behind them, fed by the view model's pickup state and one click handler.
 */
public abstract class LayoutVChatButtonsBinding extends ViewDataBinding {
  /**
   * The two pulse rings are separate fields, so code can reach each one directly without searching
   * the layout.
   */
  @NonNull
  public final View firstPulseView;

  @NonNull
  public final View secondPulseView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView hangupIcon;

  /**
   * Each icon has its own FrameLayout container field, so a caller can act on either the icon
   * alone or its whole container.
   */
  @NonNull
  public final FrameLayout hangupContainer;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final FrameLayout pickupContainer;

  @Bindable
  protected VChatViewModel viewModel;

  @Bindable
  protected View.OnClickListener clickHandler;

  protected LayoutVChatButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View firstPulseView, View secondPulseView, FlexboxLayout flexboxLayout, ImageView hangupIcon,
      FrameLayout hangupContainer, ImageView pickupIcon, FrameLayout pickupContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstPulseView = firstPulseView;
    this.secondPulseView = secondPulseView;
    this.flexboxLayout = flexboxLayout;
    this.hangupIcon = hangupIcon;
    this.hangupContainer = hangupContainer;
    this.pickupIcon = pickupIcon;
    this.pickupContainer = pickupContainer;
  }

  public abstract void setViewModel(@Nullable VChatViewModel viewModel);

  /**
   * Accepts null, and is independent of setViewModel, so the two may be called in either order.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
