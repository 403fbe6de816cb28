/*
 * Gives typed access to a SeekBar and a RecyclerView from one settings layout and carries no
 * bindable values. The inflate overloads forward the parent and attach flag to the layout
 * inflater, filling in the default binding component when none is given.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds2;

public abstract class LayoutFragmentBeautySettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SeekBar seekBar;

  /**
   * seekBar precedes list here, the reverse of field declaration order. Values are assigned by
   * name, so only the caller's positional order matters.
   */
  protected LayoutFragmentBeautySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar seekBar, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.list = list;
  }

  @NonNull
  public static LayoutFragmentBeautySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentBeautySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the layout id maps to this binding class; otherwise a ClassCastException is
    // thrown.
    return (LayoutFragmentBeautySettingBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.layout_fragment_beauty_setting, root, attachToRoot, component);
  }
}
