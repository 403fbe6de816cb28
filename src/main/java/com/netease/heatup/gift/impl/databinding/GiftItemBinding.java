/*
 * Holds the views of one gift cell and three bindable inputs: a selection flag, the Gift shown and
 * a PackItem. Callers inflate it and then hand data in through the abstract setters, which a
 * subclass implements. Each getter returns its protected field directly, so it reflects whatever
 * the subclass setter last stored there, including null. The setters accept null for every input.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.PreviewDraweeView;
import com.netease.play.gift.meta.Gift;
import com.netease.play.gift.meta.PackItem;

import unnamed.LayoutRes2;

public abstract class GiftItemBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final PreviewDraweeView giftImage;

  @NonNull
  public final TextView countText;

  /**
   * An ObservableBoolean is a mutable holder. The caller and getSelected share the same instance,
   * so flipping its value changes the selection seen through this binding without another
   * setSelected call.
   */
  @Bindable
  protected ObservableBoolean selected;

  @Bindable
  protected Gift gift;

  @Bindable
  protected PackItem packItem;

  protected GiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView, TextView nameText, PreviewDraweeView giftImage, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.nameText = nameText;
    this.giftImage = giftImage;
    this.countText = countText;
  }

  public abstract void setSelected(@Nullable ObservableBoolean selected);

  @Nullable
  public ObservableBoolean getSelected() {
    return selected;
  }

  public abstract void setGift(@Nullable Gift gift);

  @Nullable
  public Gift getGift() {
    return gift;
  }

  public abstract void setPackItem(@Nullable PackItem packItem);

  @Nullable
  public PackItem getPackItem() {
    return packItem;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() so callers need not pass a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Hands the item_gift resource to inflateInternal. When attachToRoot is true and root is
    // non-null, the inflated view is added to root. Otherwise root only supplies layout
    // parameters. The explicit type argument fixes the result type, so that resource must map to
    // this binding class.
    return ViewDataBinding.<GiftItemBinding>inflateInternal(inflater, LayoutRes2.item_gift, root, attachToRoot, component);
  }
}
