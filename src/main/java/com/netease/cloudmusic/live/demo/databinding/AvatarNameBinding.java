/*
 * Holds fixed references to an avatar view and the layout around it, plus one bindable name string
 * that a concrete subclass writes through setName. The views are set once at construction; only
 * name can change afterwards.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;

public abstract class AvatarNameBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected String name;

  /**
   * The base class gets the binding component, root view and count of observed fields first, as
   * Java requires. The two views are then stored in final fields and never reassigned.
   */
  protected AvatarNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    // Returns null until a subclass has stored a name.
    return name;
  }
}
