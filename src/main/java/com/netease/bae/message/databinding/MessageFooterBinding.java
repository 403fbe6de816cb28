/*
 * Holds an icon and a label TextView from an inflated footer layout. It declares no bindable
 * variables, so callers set content on the two final view fields directly.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MessageFooterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelText;

  protected MessageFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.labelText = labelText;
  }
}
