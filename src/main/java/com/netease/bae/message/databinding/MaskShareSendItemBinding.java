/*
 * Binds the send-side mask share item to a MaskCharacterShareMessage and a click listener, with
 * the same three views as the receive side. Unlike that class, it also declares getters for both
 * bindable fields, returning them as stored. Instances come from the static factories, which
 * inflate the send-side LayoutIds2 layout.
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

import com.netease.bae.message.impl.message.MaskCharacterShareMessage;

import unnamed.LayoutIds2;

public abstract class MaskShareSendItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @Bindable
  protected MaskCharacterShareMessage shareMessage;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * nameText and descText share a type, so only argument order tells them apart.
   */
  protected MaskShareSendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView nameText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nameText = nameText;
    this.descText = descText;
  }

  /**
   * Returns the field directly; it stays null until something stores a message.
   */
  @Nullable
  public MaskCharacterShareMessage getShareMessage() {
    return shareMessage;
  }

  /**
   * Abstract; the concrete subclass both stores the message and updates the views.
   */
  public abstract void setShareMessage(@Nullable MaskCharacterShareMessage shareMessage);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Paired with getClickListener, which reads back the protected field.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static MaskShareSendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MaskShareSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast fails with ClassCastException if the layout's binding is a different class; the
    // root is returned without a parent.
    return (MaskShareSendItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.msg_detail_mask_share_send_item, null, false, bindingComponent);
  }
}
