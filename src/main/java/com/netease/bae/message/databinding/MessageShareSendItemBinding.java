/*
 * Abstract binding for a share-send item layout, with a root linear layout, a title text view and
 * a time text view, plus a bindable SingleMessage. The static inflate methods build it from the
 * msg_detail_share_send_item layout. They use no parent and do not attach, with either the default
 * binding component or one the caller supplies.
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

import com.netease.bae.message.impl.message.SingleMessage;

import unnamed.LayoutIds2;

public abstract class MessageShareSendItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView timeView;

  @Bindable
  protected SingleMessage message;

  protected MessageShareSendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView titleView, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.timeView = timeView;
  }

  @NonNull
  public static MessageShareSendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageShareSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree, so the caller must add
    // the root to a container itself.
    return ViewDataBinding.<MessageShareSendItemBinding>inflateInternal(inflater, LayoutIds2.msg_detail_share_send_item, null, false, component);
  }
}
