/*
 * Pairs two AvatarImage views with a SimpleDraweeView cover and adds two bindable name strings and
 * a click listener. The constructor only stores the three views it is given. Each bindable value
 * is read back by a getter from its protected field and written through an abstract setter that a
 * subclass implements.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.avatar.AvatarImage;

public abstract class ItemDualAvatarBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final AvatarImage secondAvatar;

  /**
   * firstName and secondName are separate fields: setting one does not touch the other, and both
   * start null.
   */
  @Bindable
  protected String firstName;

  @Bindable
  protected String secondName;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected ItemDualAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, SimpleDraweeView coverImage, AvatarImage secondAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.coverImage = coverImage;
    this.secondAvatar = secondAvatar;
  }

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public String getFirstName() {
    return firstName;
  }

  public abstract void setFirstName(@Nullable String firstName);

  @Nullable
  public String getSecondName() {
    return secondName;
  }

  public abstract void setSecondName(@Nullable String secondName);

}
