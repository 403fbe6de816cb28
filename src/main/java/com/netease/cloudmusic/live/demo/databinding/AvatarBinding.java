/*
 * Holds the single AvatarImage view of an inflated layout, plus five nullable bindable values: a
 * name, a badge string and three flags. Each value is written only through an abstract setter that
 * the concrete subclass implements. Each is read back through a plain getter that returns the
 * stored field.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;

public abstract class AvatarBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @Bindable
  protected String name;

  /**
   * The flags are boxed Booleans, so each has three states. Before its setter runs, or after it is
   * given null, the getter returns null rather than false.
   */
  @Bindable
  protected Boolean online;

  @Bindable
  protected Boolean vip;

  @Bindable
  protected String badge;

  @Bindable
  protected Boolean selected;

  protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return name;
  }

  public abstract void setOnline(@Nullable Boolean online);

  @Nullable
  public Boolean getOnline() {
    return online;
  }

  public abstract void setVip(@Nullable Boolean vip);

  @Nullable
  public Boolean getVip() {
    return vip;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  public abstract void setBadge(@Nullable String badge);

  @Nullable
  public String getBadge() {
    return badge;
  }
}
