/*
 * Inflates the component_invite_action layout and exposes its two text views and a FlexboxLayout.
 * from inflates with no parent through fromWith and ViewDataBinding.inflateInternal, using
 * DataBindingUtil's default component.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import unnamed.LayoutIds5;

public abstract class InviteActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  /**
   * Children added here by the caller are arranged by FlexboxLayout according to the attributes
   * set in the layout.
   */
  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final TextView secondaryText;

  protected InviteActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, FlexboxLayout tagContainer, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.tagContainer = tagContainer;
    this.secondaryText = secondaryText;
  }

  /**
   * Because no parent is given, the returned root is detached and must be added to a container
   * before it shows.
   */
  @NonNull
  public static InviteActionBinding from(@NonNull LayoutInflater inflater) {
    return fromWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteActionBinding fromWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (InviteActionBinding)inflateInternal(inflater, LayoutIds5.component_invite_action, null, false, bindingComponent);
  }
}
