/*
 * Binds a motion sticker settings panel to a VideoStickerViewModel held as stickerSetting, and
 * inflates it from LayoutIds2.layout_video_motion_sticker_setting. The panel consists of a
 * category list, a sticker list and an empty-state text. stickerSetting has a getter over the
 * protected field and an abstract setter. The three-argument inflate supplies DataBindingUtil's
 * default component to the four-argument overload, which hands the parent and attachToRoot flag to
 * inflateInternal.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerViewModel;

import unnamed.LayoutIds2;

public abstract class VideoMotionStickerSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final TextView emptyText;

  @Bindable
  protected VideoStickerViewModel stickerSetting;

  protected VideoMotionStickerSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView categoryList, RecyclerView stickerList,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryList = categoryList;
    this.stickerList = stickerList;
    this.emptyText = emptyText;
  }

  @Nullable
  public VideoStickerViewModel getStickerSetting() {
    return stickerSetting;
  }

  public abstract void setStickerSetting(@Nullable VideoStickerViewModel stickerSetting);

  @NonNull
  public static VideoMotionStickerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoMotionStickerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false, as in a fragment's onCreateView, gives the root
    // view LayoutParams from that parent without adding it, so the caller can add it once.
    return ViewDataBinding.<VideoMotionStickerSettingBinding>inflateInternal(inflater, LayoutIds2.layout_video_motion_sticker_setting, root, attachToRoot, component);
  }
}
