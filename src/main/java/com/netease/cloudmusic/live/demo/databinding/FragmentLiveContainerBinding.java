/*
 * Binding for the fragment_live_container layout: a RecyclerView list between top and bottom
 * FrameLayout containers. Instances come either from inflate, which creates the views, or from
 * bind, which wraps a view already inflated from the same layout. Both paths reach a
 * ViewDataBinding entry point with the default component unless a component is passed.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds5;

public abstract class FragmentLiveContainerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  protected FragmentLiveContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, FrameLayout topContainer,
      FrameLayout bottomContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
  }

  @NonNull
  public static FragmentLiveContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveContainerBinding>inflateInternal(inflater, LayoutIds5.fragment_live_container, root, attachToRoot, component);
  }

  public static FragmentLiveContainerBinding bind(@NonNull View view) {
    // Use bind when the view already exists, for example one a fragment inflated itself. The view
    // must be the root of fragment_live_container.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the layout id and returns a ViewDataBinding, so the result is cast
    // to this type.
    return (FragmentLiveContainerBinding)bind(component, view, LayoutIds5.fragment_live_container);
  }
}
