/*
 * Binds the match close dialog layout: an overlay, a title, a close icon, action text, an avatar
 * icon and footer text, with one bindable click listener. setClickListener is left abstract for
 * the concrete subclass, and getClickListener returns the stored field. inflate supplies the
 * default component and the dialog's layout id to inflateInternal.
 */
package com.netease.bae.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutRes4;

public abstract class MatchCloseDialogBinding extends ViewDataBinding {
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView footerText;

  /**
   * Begins as null when the object is built, so getClickListener returns null until a listener is
   * set.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected MatchCloseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlay, TextView titleText, ImageView closeIcon, TextView actionText,
      ImageView avatarIcon, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlay = overlay;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.actionText = actionText;
    this.avatarIcon = avatarIcon;
    this.footerText = footerText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static MatchCloseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchCloseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the dialog tree is added to root at once. Otherwise root only
    // shapes the layout parameters, and a null root leaves the tree without any.
    return inflateInternal(inflater, LayoutRes4.biz_home_dialog_match_close, root, attachToRoot, component);
  }
}
