/*
 * Binds a share card with a cover image, title, subtitle, divider and action text to a single
 * click listener. The listener can be read back through getClickListener() and changed only
 * through the abstract setter. The views are final and fixed after construction. The two inflate
 * methods build the card layout without a parent, and the short form supplies the default binding
 * component.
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

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds2;

public abstract class UgcShareCardBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView cover;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView actionText;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected UgcShareCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView cover, AppCompatTextView titleText, AppCompatTextView subtitleText,
      View divider, AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.actionText = actionText;
  }

  /**
   * Returns the listener stored in mClickListener, or null if none has been set yet.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Delegates to the overload below with DataBindingUtil's default component.
   */
  @NonNull
  public static UgcShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UgcShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the root is detached, the caller must attach it where the card belongs and set the
    // listener separately, since inflation does not set one.
    return ViewDataBinding.<UgcShareCardBinding>inflateInternal(inflater, LayoutIds2.msg_detail_ugc_activity_share_card, null, false, component);
  }
}
