/*
 * Wraps a layout with an AvatarImage and a TopBarFloatingFrameLayout, and carries bindable
 * PrivacyProfile, summary and click listener fields. setSummary and setClickListener, both
 * abstract and left to a subclass, are the declared write paths. No getters are declared.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.PrivacyProfile;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;

public abstract class ItemPrivacyProfileBinding extends ViewDataBinding {
  @Bindable
  protected PrivacyProfile profile;

  /**
   * A plain String that stays null until setSummary stores a value.
   */
  @Bindable
  protected String summary;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TopBarFloatingFrameLayout topBar;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected ItemPrivacyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, TopBarFloatingFrameLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.topBar = topBar;
  }

  public abstract void setSummary(@Nullable String summary);

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

}
