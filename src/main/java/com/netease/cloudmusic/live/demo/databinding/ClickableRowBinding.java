/*
 * Exposes the LinearLayout, icon and label of a clickable row, plus a bindable click listener that
 * concrete subclasses accept through setClickListener.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableRowBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener clickListener;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  protected ClickableRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.label = label;
  }

  /**
   * Abstract, so each concrete binding decides how the listener reaches the views; the annotation
   * allows null.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
