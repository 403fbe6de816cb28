/*
 * Binds a room notice layout with three TextViews and one bindable content string. Callers inflate
 * it through the static methods, optionally into a parent, then set the content. The subclass's
 * setContent applies it, and getContent returns the stored value, null until set.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds5;

public abstract class RoomNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @Bindable
  protected String content;

  protected RoomNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, TextView tertiaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return content;
  }

  /**
   * When root is non-null and attachToRoot is false, root only provides layout parameters. When
   * attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static RoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while room_notice maps to this binding's layout; otherwise a
    // ClassCastException is thrown here.
    return (RoomNoticeBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.room_notice, root, attachToRoot, component);
  }
}
