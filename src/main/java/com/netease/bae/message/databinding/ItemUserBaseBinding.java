/*
 * Wraps a user row with an icon, an AvatarImage, a badge image and a name text, driven by a
 * UserBase and a click listener. Both inputs follow the same pattern: a getter that returns the
 * protected field and an abstract setter implemented by a subclass.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.UserBase;

public abstract class ItemUserBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView nameText;

  /**
   * Null by default, so getUser returns null until setUser stores a user.
   */
  @Bindable
  protected UserBase user;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected ItemUserBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, AvatarImage avatar, ImageView badge, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.avatar = avatar;
    this.badge = badge;
    this.nameText = nameText;
  }

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public UserBase getUser() {
    return user;
  }

  public abstract void setUser(@Nullable UserBase user);

}
