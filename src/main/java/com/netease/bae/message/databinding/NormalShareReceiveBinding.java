/*
 * Binds a received share card, a LinearLayout holding title and description TextViews, to a
 * NormalShareMessage. The static inflate methods build the view tree from the share-receive layout
 * with no parent. The message is then set through the abstract setter and read back with
 * getMessage().
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.NormalShareMessage;

import unnamed.LayoutIds2;

public abstract class NormalShareReceiveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * Typed as NormalShareMessage rather than SingleMessage, so this card's variable accepts only
   * that message type.
   */
  @Bindable
  protected NormalShareMessage mMessage;

  protected NormalShareReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Nullable
  public NormalShareMessage getMessage() {
    return mMessage;
  }

  public abstract void setMessage(@Nullable NormalShareMessage message);

  /**
   * The short form fills in DataBindingUtil's default component and delegates to the overload
   * below.
   */
  @NonNull
  public static NormalShareReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NormalShareReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back unattached and without parent layout params, so the caller must add it
    // to whatever container hosts the card.
    return ViewDataBinding.<NormalShareReceiveBinding>inflateInternal(inflater, LayoutIds2.layout_normal_share_message_receive, null, false, component);
  }
}
