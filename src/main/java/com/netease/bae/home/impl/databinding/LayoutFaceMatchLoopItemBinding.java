/*
 * Binds a looping pager item layout that has no view fields, only one string variable, written by
 * setText and read by getText. Each call to inflate builds a fresh, detached item view, because it
 * passes a null parent and attachToRoot false, so the caller decides where the root is added.
 */
package com.netease.bae.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds;

public abstract class LayoutFaceMatchLoopItemBinding extends ViewDataBinding {
  @Bindable
  protected String text;

  /**
   * Passes only the base-class arguments, because the layout exposes no views as fields.
   */
  protected LayoutFaceMatchLoopItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }

  @NonNull
  public static LayoutFaceMatchLoopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFaceMatchLoopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutFaceMatchLoopItemBinding>inflateInternal(inflater, LayoutIds.layout_face_match_loop_item, null, false, component);
  }
}
