/*
 * Exposes a title TextView, a FrameLayout container, a RecyclerView list and an icon. It has no
 * bindable properties, and the constructor assigns each final field once.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView icon;

  protected RecyclerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, FrameLayout container, RecyclerView list, ImageView icon) {
    // The base class receives the component, the root view and the local observable field count;
    // the four views are then stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.list = list;
    this.icon = icon;
  }
}
