/*
 * Drives a single ImageView from an OnlineSingleMeta, the same meta type that
 * ItemOnlineSingleBinding uses. Unlike that class, no getter is declared here, so outside callers
 * can set the meta through setMeta but cannot read it back.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.team.vm.OnlineSingleMeta;

public abstract class ItemOnlineSingleIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @Bindable
  protected OnlineSingleMeta meta;

  protected ItemOnlineSingleIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setMeta(@Nullable OnlineSingleMeta meta);

}
