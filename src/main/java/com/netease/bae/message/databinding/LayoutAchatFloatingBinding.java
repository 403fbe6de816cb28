/*
 * Keeps the floating call window's views and the two values its layout binds: the call's
 * VChatViewModel and a click listener. The views come in through the constructor and stay fixed.
 * The view model and listener change only through the abstract setters, which a concrete subclass
 * implements. No getters are offered here, so callers keep their own reference if they need it
 * later.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

/**
 * Binding of layout_achat_floating: the call's avatar, type icon and status text, and the
 * progress text shown while the call is not yet ended.
 */
public abstract class LayoutAchatFloatingBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatarView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView progressText;

  @Bindable
  protected VChatViewModel viewModel;

  @Bindable
  protected View.OnClickListener clickListener;

  protected LayoutAchatFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatarView, ConstraintLayout rootLayout, TextView statusText, ImageView iconView,
      TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.rootLayout = rootLayout;
    this.statusText = statusText;
    this.iconView = iconView;
    this.progressText = progressText;
  }

  /**
   * Declared here so callers can hold the abstract type. The concrete subclass stores the value in
   * the protected field, and null is accepted.
   */
  public abstract void setViewModel(@Nullable VChatViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
