/*
 * Holds an avatar image and two text views of one inflated item layout, plus two bindable values,
 * a Bucket and a selected flag. A caller inflates through the three-argument inflate, which
 * supplies the default binding component, then pushes data in with setBucket and setSelected. Both
 * setters are abstract, so a subclass decides how a stored value reaches the views.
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

import com.netease.appcommon.picker.meta.Bucket;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds;

public abstract class BucketInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView caption;

  /**
   * The constructor leaves this unset, so it stays null until a value is given; setBucket accepts
   * null as well.
   */
  @Bindable
  protected Bucket bucket;

  /**
   * A boxed Boolean rather than a primitive, so it has three states: true, false, and null before
   * any value is set.
   */
  @Bindable
  protected Boolean selected;

  protected BucketInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView avatar, TextView title, TextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.title = title;
    this.caption = caption;
  }

  public abstract void setBucket(@Nullable Bucket bucket);

  public abstract void setSelected(@Nullable Boolean selected);

  @NonNull
  public static BucketInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BucketInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BucketInfoItemBinding>inflateInternal(inflater, LayoutIds.item_bucket_info, root, attachToRoot, component);
  }
}
