/*
 * Wraps a layout holding a divider view, a RecyclerView and a hint TextView, with no bound
 * variables. The two static inflate methods load the layout by its LayoutIds5 id. The
 * three-argument method fills in the default binding component and delegates to the four-argument
 * method.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds5;

public abstract class FragmentPlayCenterBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView hint;

  protected FragmentPlayCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RecyclerView list, TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.list = list;
    this.hint = hint;
  }

  @NonNull
  public static FragmentPlayCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on fragment_play_center naming this class's layout. A mismatched id fails
    // here with a ClassCastException rather than at compile time.
    return (FragmentPlayCenterBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.fragment_play_center, root, attachToRoot, component);
  }
}
