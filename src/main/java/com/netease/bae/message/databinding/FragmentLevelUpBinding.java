/*
 * Holds six views of the level-up layout and three bindable inputs: name, subtitle and a click
 * listener. Each input is set only through an abstract setter that a subclass implements, and none
 * has a getter here. Both inflate overloads take a parent and an attach flag and pass them
 * unchanged to inflateInternal.
 */
package com.netease.bae.message.databinding;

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

import com.netease.appcommon.ui.avatar.AvatarImage;

import unnamed.LayoutIds2;

public abstract class FragmentLevelUpBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected String name;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected String subtitle;

  /**
   * iconView comes first, and the three TextViews levelText, nameText and descText sit at separate
   * positions. A swap among them still compiles, so keep positional order.
   */
  protected FragmentLevelUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, View divider, TextView levelText, AvatarImage avatar, TextView nameText,
      TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.divider = divider;
    this.descText = descText;
    this.iconView = iconView;
    this.levelText = levelText;
    this.nameText = nameText;
  }

  public abstract void setName(@Nullable String name);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSubtitle(@Nullable String subtitle);

  @NonNull
  public static FragmentLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default binding component, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params. With
    // attachToRoot true, the inflated view is added to root.
    return (FragmentLevelUpBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.fragment_level_up, root, attachToRoot, component);
  }
}
