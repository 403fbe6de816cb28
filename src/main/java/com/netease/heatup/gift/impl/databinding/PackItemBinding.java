/*
 * Binds one pack cell: name, image, count, price and tag views, fed by a selection flag, a Gift
 * and a PackItem. It mirrors GiftItemBinding's three inputs but adds the two AppCompatTextView
 * fields priceText and tagText. Callers inflate it and set the inputs through the abstract
 * setters. Each getter returns its protected field as last stored. Every input accepts null.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.PreviewDraweeView;
import com.netease.play.gift.meta.Gift;
import com.netease.play.gift.meta.PackItem;

import unnamed.LayoutRes2;

public abstract class PackItemBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final PreviewDraweeView giftImage;

  @NonNull
  public final TextView countText;

  /**
   * Typed AppCompatTextView rather than TextView, so AppCompat text features such as auto-sizing
   * are available on it and on tagText.
   */
  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView tagText;

  /**
   * Shared ObservableBoolean. Changing its value affects every holder of the same instance, and
   * getSelected hands back that instance, not a copy.
   */
  @Bindable
  protected ObservableBoolean selected;

  @Bindable
  protected Gift gift;

  @Bindable
  protected PackItem packItem;

  /**
   * Arguments map to fields by position. Swapping two TextView parameters would still compile but
   * bind the wrong views.
   */
  protected PackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView, TextView nameText, PreviewDraweeView giftImage, TextView countText,
      AppCompatTextView priceText, AppCompatTextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.nameText = nameText;
    this.giftImage = giftImage;
    this.countText = countText;
    this.priceText = priceText;
    this.tagText = tagText;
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
  public static PackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_pack and types the result as this class.
    return ViewDataBinding.<PackItemBinding>inflateInternal(inflater, LayoutRes2.item_pack, root, attachToRoot, component);
  }
}
