/*
 * Holds final references to the views of an avatar layout (an avatar image, a close button, a
 * frame container and the root constraint layout) plus a bindable click listener. The constructor
 * stores each view once, before the binding is handed out.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class AvatarFrameBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView avatarImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Protected and null until assigned; this class declares no getter or setter for it.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected AvatarFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView avatarImage, ImageView closeButton, FrameLayout container,
      ConstraintLayout rootLayout) {
    // Java requires the super call first; ViewDataBinding keeps the binding component, the root
    // view and how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.closeButton = closeButton;
    this.container = container;
    this.rootLayout = rootLayout;
  }
}
