/*
 * Exposes the single avatar view of the live_family_member_item layout. from inflates that layout
 * under an optional parent with DataBindingUtil's default component by way of fromWith, and the
 * caller then loads an image into avatar; no variables are bound through the layout.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class FamilyMemberItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView avatar;

  protected FamilyMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  /**
   * Passing a parent with attachToParent false gives the root layout parameters from that parent
   * while leaving the adding to the caller, as a list adapter needs.
   */
  @NonNull
  public static FamilyMemberItemBinding from(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return fromWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FamilyMemberItemBinding fromWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (FamilyMemberItemBinding)inflateInternal(inflater, LayoutIds5.live_family_member_item, parent, attachToParent, bindingComponent);
  }
}
