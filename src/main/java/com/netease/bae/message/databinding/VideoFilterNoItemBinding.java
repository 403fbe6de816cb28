/*
 * Binds a filter list item to a VideoFilterNoMeta through an abstract setter with no getter, and
 * exposes only the item's root ConstraintLayout. Its inflate pair lets the caller pass a parent
 * ViewGroup and an attach flag straight through to the inflater.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterNoMeta;

import unnamed.LayoutIds2;

public abstract class VideoFilterNoItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Null until a subclass assigns it, and there is no getter to read it back.
   */
  @Bindable
  protected VideoFilterNoMeta resourceMeta;

  protected VideoFilterNoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setResourceMeta(@Nullable VideoFilterNoMeta resourceMeta);

  @NonNull
  public static VideoFilterNoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default binding component and keeps the caller's root and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFilterNoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a non-null root and attachToRoot false, the parent supplies layout params without the
    // view being added, which is the usual form for list rows. With attachToRoot true, the view is
    // added to root immediately.
    return ViewDataBinding.<VideoFilterNoItemBinding>inflateInternal(inflater, LayoutIds2.layout_item_video_filter_resource_no, root, attachToRoot, bindingComponent);
  }
}
