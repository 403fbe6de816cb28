/*
 * Binds the gift panel layout: fourteen final references to its parts, set once in the
 * constructor, and three bindable inputs. The inputs are an ObservableViewState3, a PanelViewModel
 * and a View.OnClickListener. Callers inflate the panel, then set all three inputs through the
 * abstract setters that a subclass implements. The getters return the stored fields unchanged. The
 * view references never change after construction, so code may cache them for the life of the
 * binding.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.button.CustomButton;
import com.netease.heatup.gift.impl.page.PanelViewModel;
import com.netease.heatup.gift.impl.ui.GiftSendButton;

import unnamed.LayoutRes2;
import unnamed.ObservableViewState3;

public abstract class GiftPanelBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  /**
   * Typed IncludedBarBinding rather than View. Reach its own members through this object, not
   * through a child lookup on the root.
   */
  @NonNull
  public final IncludedBarBinding sendBar;

  @NonNull
  public final TextView titleText;

  /**
   * A Guideline draws nothing. It only anchors constraints, so moving it at runtime shifts every
   * view constrained to it.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView countText;

  /**
   * Typed GiftPanelBinding2 rather than a plain view, like sendBar.
   */
  @NonNull
  public final GiftPanelBinding2 tabBar;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomButton confirmButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GiftSendButton sendButton;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final View shadow;

  /**
   * Stored as given. Because it is an observable type, its holder can change its contents after
   * setViewState without setting it again.
   */
  @Bindable
  protected ObservableViewState3 viewState;

  @Bindable
  protected PanelViewModel pageHandler;

  /**
   * One listener for the whole layout. Which views use it is decided by the subclass, not here.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The parameter order must match the field list exactly, since every argument is assigned
   * positionally. _root goes to the base class, while rootView is kept as its own field.
   */
  protected GiftPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView, IncludedBarBinding sendBar, TextView titleText, Guideline topGuideline,
      TextView countText, GiftPanelBinding2 tabBar, Guideline bottomGuideline, View divider,
      CustomButton confirmButton, ConstraintLayout contentLayout, GiftSendButton sendButton,
      FrameLayout bannerContainer, Guideline middleGuideline, View shadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.sendBar = sendBar;
    this.titleText = titleText;
    this.topGuideline = topGuideline;
    this.countText = countText;
    this.tabBar = tabBar;
    this.bottomGuideline = bottomGuideline;
    this.divider = divider;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.sendButton = sendButton;
    this.bannerContainer = bannerContainer;
    this.middleGuideline = middleGuideline;
    this.shadow = shadow;
  }

  public abstract void setViewState(@Nullable ObservableViewState3 viewState);

  @Nullable
  public ObservableViewState3 getViewState() {
    return viewState;
  }

  public abstract void setPageHandler(@Nullable PanelViewModel pageHandler);

  @Nullable
  public PanelViewModel getPageHandler() {
    return pageHandler;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_gift_panel and returns it typed as this class. That resource must map to
    // this binding type.
    return ViewDataBinding.<GiftPanelBinding>inflateInternal(inflater, LayoutRes2.fragment_gift_panel, root, attachToRoot, component);
  }
}
