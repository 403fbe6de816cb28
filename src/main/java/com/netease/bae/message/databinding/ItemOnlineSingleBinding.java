/*
 * Shows one AvatarImage for an OnlineSingleMeta. getMeta reads the meta back from the protected
 * field, and setMeta, which a subclass implements, writes it.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.team.vm.OnlineSingleMeta;

public abstract class ItemOnlineSingleBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  /**
   * Null by default, so callers of getMeta must handle null.
   */
  @Bindable
  protected OnlineSingleMeta meta;

  protected ItemOnlineSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  @Nullable
  public OnlineSingleMeta getMeta() {
    return meta;
  }

  public abstract void setMeta(@Nullable OnlineSingleMeta meta);

}
