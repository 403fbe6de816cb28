/*
 * Binding for a simple image dialog layout. It holds a background view, title and content text, an
 * ImageView, a SimpleDraweeView avatar, and a button that is a plain TextView.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.LayoutIds;

public abstract class DialogImageSimpleBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView content;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView button;

  /**
   * title, content and button are all TextViews, so only their position, not their type, keeps
   * them apart.
   */
  protected DialogImageSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, TextView title, ImageView image, TextView content, SimpleDraweeView avatar,
      TextView button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.title = title;
    this.image = image;
    this.content = content;
    this.avatar = avatar;
    this.button = button;
  }

  /**
   * Uses the default component. With attachToRoot true, the dialog view is added to root
   * immediately.
   */
  @NonNull
  public static DialogImageSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static DialogImageSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogImageSimpleBinding>inflateInternal(inflater, LayoutIds.dialog_image_simple, root, attachToRoot, component);
  }
}
