/*
 * Binds a sticker category item layout to one VideoStickerConfigMeta config property and inflates
 * it from LayoutIds2.layout_video_sticker_category. It keeps no view fields, so the item's views
 * are reached only through getRoot. The inflate pair mirrors the settings panel's: parent, attach
 * flag and default component pass straight to inflateInternal.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerConfigMeta;

import unnamed.LayoutIds2;

public abstract class VideoStickerCategoryBinding extends ViewDataBinding {
  @Bindable
  protected VideoStickerConfigMeta config;

  /**
   * Takes no view parameters, only the component, root view and local field count the superclass
   * needs.
   */
  protected VideoStickerCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setConfig(@Nullable VideoStickerConfigMeta config);

  @NonNull
  public static VideoStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoStickerCategoryBinding>inflateInternal(inflater, LayoutIds2.layout_video_sticker_category, root, attachToRoot, component);
  }
}
