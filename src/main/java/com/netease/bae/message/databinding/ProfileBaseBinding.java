/*
 * Keeps the call partner card's views and the VChatViewModel its layout reads. The five views are
 * passed to the constructor and stored once in final fields. The view model is replaced only
 * through the abstract setter, which a concrete subclass implements. There is no getter, so
 * callers keep their own reference.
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
 * Call partner's info card: avatar, name, age and gender icon, fed by the view model.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageText;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected VChatViewModel viewModel;

  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ageText, AvatarImage avatar, ImageView icon, ConstraintLayout container,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageText = ageText;
    this.avatar = avatar;
    this.icon = icon;
    this.container = container;
    this.nameText = nameText;
  }

  /**
   * Accepts null, and may be called again to point the card at another view model.
   */
  public abstract void setViewModel(@Nullable VChatViewModel viewModel);
}
