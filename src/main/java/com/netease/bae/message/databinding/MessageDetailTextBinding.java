/*
 * Binds a single TextView to a SingleMessage and can inflate its own layout. The one-argument
 * inflate delegates to the two-argument form with DataBindingUtil's default component. That form
 * inflates the detail text layout without a parent.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.SingleMessage;

import unnamed.LayoutIds2;

public abstract class MessageDetailTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView msgDetailTextTv;

  @Bindable
  protected SingleMessage mMessage;

  protected MessageDetailTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView msgDetailTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgDetailTextTv = msgDetailTextTv;
  }

  @Nullable
  public SingleMessage getMessage() {
    return mMessage;
  }

  public abstract void setMessage(@Nullable SingleMessage message);

  /**
   * Uses whatever default component DataBindingUtil currently holds, so callers do not have to
   * pass one.
   */
  @NonNull
  public static MessageDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root is detached and gets no layout
    // params from a parent. The caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.<MessageDetailTextBinding>inflateInternal(inflater, LayoutIds2.message_detail_text_item, null, false, component);
  }
}
