/*
 * Exposes four text actions of the invite layout and a bindable click listener. Callers inflate it
 * without a parent and set the listener through the abstract setter that a subclass implements.
 * getClickListener returns the protected field as stored.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds2;

public abstract class MessageDetailAllInviteBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionFour;

  @NonNull
  public final AppCompatTextView actionOne;

  @NonNull
  public final AppCompatTextView actionThree;

  @NonNull
  public final AppCompatTextView actionTwo;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * All four parameters are AppCompatTextView, so only position tells actionOne through actionFour
   * apart. A reordered call compiles but swaps the actions.
   */
  protected MessageDetailAllInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionOne, AppCompatTextView actionTwo, AppCompatTextView actionThree,
      AppCompatTextView actionFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFour = actionFour;
    this.actionOne = actionOne;
    this.actionThree = actionThree;
    this.actionTwo = actionTwo;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static MessageDetailAllInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageDetailAllInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the returned root has no parent and
    // the caller must add it to a view hierarchy.
    return (MessageDetailAllInviteBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.message_detail_all_invite, null, false, component);
  }
}
