/*
 * Abstract binding for a panel layout that keeps ten views, including a title, several image
 * views, a linear container, two Space spacers and a SwitchCompat. It declares five bindable
 * fields: Boolean enable and selected states, a BottomBarState, a click listener and a
 * VChatViewModel. Four setters are abstract; setViewModel2 is the one that takes a VChatViewModel.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

import unnamed.BottomBarState;

public abstract class VChatPanelBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final Space spacerStart;

  @NonNull
  public final Space spacerEnd;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final ImageView helpIcon;

  /**
   * The Boolean fields are boxed, so null is a third value besides true and false.
   */
  @Bindable
  protected Boolean enableState;

  @Bindable
  protected BottomBarState beautyState;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected Boolean selectedState;

  @Bindable
  protected VChatViewModel viewModel;

  protected VChatPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, ImageView actionIcon, LinearLayout container,
      ImageView badgeView, Space spacerStart, Space spacerEnd, ImageView arrowView,
      SwitchCompat switchView, ImageView helpIcon) {
    // The view fields are final, so each binding instance stays tied to the one view tree it was
    // built from.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.actionIcon = actionIcon;
    this.container = container;
    this.badgeView = badgeView;
    this.spacerStart = spacerStart;
    this.spacerEnd = spacerEnd;
    this.arrowView = arrowView;
    this.switchView = switchView;
    this.helpIcon = helpIcon;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setBeautyState(@Nullable BottomBarState beautyState);

  public abstract void setSelectedState(@Nullable Boolean selectedState);

  public abstract void setViewModel2(@Nullable VChatViewModel viewModel);
}
