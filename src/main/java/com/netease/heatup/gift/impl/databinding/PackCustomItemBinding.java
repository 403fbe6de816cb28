/*
 * Binds a custom pack cell, a gift image and a name, to a Gift and a click listener. Unlike the
 * other item bindings here, it takes no selection flag and no PackItem. Callers inflate it, then
 * call setGift and setClickListener. The getters return exactly what the subclass setters stored.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.PreviewDraweeView;
import com.netease.play.gift.meta.Gift;

import unnamed.LayoutRes2;

public abstract class PackCustomItemBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PreviewDraweeView giftImage;

  @NonNull
  public final TextView nameText;

  /**
   * Nullable input. The subclass setter decides what the image and name show when it is null.
   */
  @Bindable
  protected Gift gift;

  /**
   * A listener held as a bindable input rather than set on a view here. Passing null is allowed by
   * the setter.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected PackCustomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView, PreviewDraweeView giftImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.nameText = nameText;
  }

  public abstract void setGift(@Nullable Gift gift);

  @Nullable
  public Gift getGift() {
    return gift;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static PackCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PackCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_pack_custom_item. The view is attached to root only when attachToRoot is
    // true and root is non-null. With false, root serves only for layout parameters.
    return ViewDataBinding.<PackCustomItemBinding>inflateInternal(inflater, LayoutRes2.layout_pack_custom_item, root, attachToRoot, component);
  }
}
