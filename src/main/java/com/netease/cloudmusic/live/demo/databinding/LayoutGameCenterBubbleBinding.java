/*
 * Keeps the bubble's text, icon and LinearLayout container as final fields, plus a bindable click
 * listener whose setter a subclass implements. getClickListener returns that field directly.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * The game center bubble: an icon and a line of text; a click anywhere on it goes to the
 * listener.
 */
public abstract class LayoutGameCenterBubbleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final CommonSimpleDraweeView iconView;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected View.OnClickListener clickListener;

  protected LayoutGameCenterBubbleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView textView, CommonSimpleDraweeView iconView,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.iconView = iconView;
    this.container = container;
  }

  /**
   * Null is accepted. getClickListener then gives back what this setter stored, or null before any
   * call.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
