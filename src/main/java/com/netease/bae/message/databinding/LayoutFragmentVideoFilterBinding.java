/*
 * Holds two RecyclerViews and a SeekBar of the video filter layout and has no bindable values.
 * inflate forwards the parent and attach flag unchanged and falls back to the default binding
 * component when none is passed.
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

public abstract class LayoutFragmentVideoFilterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final SeekBar intensitySeekBar;

  @NonNull
  public final RecyclerView previewList;

  /**
   * filterList and previewList share the RecyclerView type, so swapping the first two arguments
   * compiles yet binds each list to the other's widget.
   */
  protected LayoutFragmentVideoFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView filterList, RecyclerView previewList,
      SeekBar intensitySeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterList = filterList;
    this.previewList = previewList;
    this.intensitySeekBar = intensitySeekBar;
  }

  @NonNull
  public static LayoutFragmentVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called earlier.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutFragmentVideoFilterBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.layout_fragment_video_filter, root, attachToRoot, component);
  }
}
