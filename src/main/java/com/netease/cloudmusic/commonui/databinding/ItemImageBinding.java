/*
 * Binding type for the item_image layout, holding a scaled image view and a donut progress view.
 * It has no bindable variables, so its views are used directly by whatever code inflates it.
 * Inflation passes LayoutIds3.item_image with the default or a given component.
 */
package com.netease.cloudmusic.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.image.attacher.NeteaseMusicScaledDraweeView;
import com.netease.cloudmusic.image.browser.ui.DonutProgress;

import unnamed.LayoutIds3;

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final NeteaseMusicScaledDraweeView image;

  @NonNull
  public final DonutProgress progress;

  /**
   * With no bindable variables, the constructor only stores the two views found in the inflated
   * hierarchy.
   */
  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NeteaseMusicScaledDraweeView image, DonutProgress progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.progress = progress;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root only supplies layout
    // parameters when it is non-null.
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, LayoutIds3.item_image, root, attachToRoot, component);
  }
}
