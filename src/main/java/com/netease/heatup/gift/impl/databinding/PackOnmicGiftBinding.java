/*
 * Binds a pack gift cell that shows a name, price, image, time, tag and an icon. It is fed by a
 * selection flag, a Gift and a PackItem. Its text fields are all AppCompatTextView, and icon is an
 * AppCompatImageView, alongside a PreviewDraweeView for giftImage. Callers inflate it and set the
 * three inputs through the abstract setters. The getters return the stored fields directly. All
 * inputs accept null.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.PreviewDraweeView;
import com.netease.play.gift.meta.Gift;
import com.netease.play.gift.meta.PackItem;

import unnamed.LayoutRes2;

public abstract class PackOnmicGiftBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final PreviewDraweeView giftImage;

  /**
   * A text field that the item bindings for gift and plain pack cells do not have. Its content
   * comes from whatever the subclass sets from the bound inputs.
   */
  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView tagText;

  /**
   * The only AppCompatImageView here, separate from the drawee-based giftImage.
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * Mutable holder, so a change to its value through any shared reference changes the selection
   * seen through this binding.
   */
  @Bindable
  protected ObservableBoolean selected;

  @Bindable
  protected Gift gift;

  @Bindable
  protected PackItem packItem;

  /**
   * Seven view arguments are assigned by position after the base class gets _root. Four of them
   * share the AppCompatTextView type, so a wrong order still compiles.
   */
  protected PackOnmicGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView, AppCompatTextView nameText, AppCompatTextView priceText,
      PreviewDraweeView giftImage, AppCompatTextView timeText, AppCompatTextView tagText,
      AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.giftImage = giftImage;
    this.timeText = timeText;
    this.tagText = tagText;
    this.icon = icon;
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
  public static PackOnmicGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component via DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PackOnmicGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates biz_gift_layout_pack_onmic_gift. That resource must map to this binding type for
    // the typed result to hold.
    return ViewDataBinding.<PackOnmicGiftBinding>inflateInternal(inflater, LayoutRes2.biz_gift_layout_pack_onmic_gift, root, attachToRoot, component);
  }
}
