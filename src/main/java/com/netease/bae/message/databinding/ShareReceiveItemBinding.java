/*
 * Binds a SingleMessage to a layout for a received share, with a root row, a title and a time
 * text. Items are created with inflate, which uses the default component and inflates with no
 * parent. The message field has no accessor in this class.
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

public abstract class ShareReceiveItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @Bindable
  protected SingleMessage message;

  protected ShareReceiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView titleText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.timeText = timeText;
  }

  @NonNull
  public static ShareReceiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareReceiveItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Detached inflation: with no parent given, the root's layout_ attributes are ignored, and the
    // caller must attach the root to a list or container itself.
    return (ShareReceiveItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.msg_detail_share_receive_item, null, false, _bindingComponent);
  }
}
