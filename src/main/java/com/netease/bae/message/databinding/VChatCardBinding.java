/*
 * Abstract binding for a card layout with ten child views. These include name, subtitle, price,
 * tag and extra text views, an avatar, a cover and an icon image, and two constraint layouts for
 * the card and its footer. Its single bindable variable is a VChatViewModel. The getter returns
 * the stored field and the subclass implements the setter.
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

public abstract class VChatCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameView;

  @NonNull
  public final AvatarImage avatarView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView extraView;

  @Bindable
  protected VChatViewModel viewModel;

  protected VChatCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, AvatarImage avatarView, TextView subtitleView,
      ConstraintLayout cardLayout, ImageView coverView, TextView priceView,
      ConstraintLayout footerLayout, TextView tagView, ImageView iconView, TextView extraView) {
    // Only stores the ten views after the base constructor; any observation of the view model is
    // left to the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.avatarView = avatarView;
    this.subtitleView = subtitleView;
    this.cardLayout = cardLayout;
    this.coverView = coverView;
    this.priceView = priceView;
    this.footerLayout = footerLayout;
    this.tagView = tagView;
    this.iconView = iconView;
    this.extraView = extraView;
  }

  @Nullable
  public VChatViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable VChatViewModel viewModel);
}
