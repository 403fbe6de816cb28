/*
 * Gives typed access to the title and finish text views of the picker's head and keeps their
 * shared click listener in a bindable field; callers inflate it, then pass the listener through
 * setClickListener.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds;

/**
 * Binding of layout_image_pick_normal_head: back, the bucket title that opens the bucket list, and
 * the finish text, all sharing one click listener.
 */
public abstract class ImagePickerNormalHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvImgPickTitle;

  @NonNull
  public final TextView tvFinish;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ImagePickerNormalHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvImgPickTitle, TextView tvFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvImgPickTitle = tvImgPickTitle;
    this.tvFinish = tvFinish;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ImagePickerNormalHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same inflation path as the picker cell bindings, but the layout id comes from LayoutIds.
    return ViewDataBinding.<ImagePickerNormalHeadBinding>inflateInternal(inflater, LayoutIds.layout_image_pick_normal_head, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
