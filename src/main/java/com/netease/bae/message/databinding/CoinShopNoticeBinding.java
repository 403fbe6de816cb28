/*
 * Binds a coin shop notice layout, with its title text and icon, to three nullable variables: an
 * attachment, its message and a click listener. Callers get an instance from inflate, which builds
 * the layout without attaching it to any parent. They then push data in through the abstract
 * setters, which a concrete subclass implements. Each getter returns its field as it stands, and
 * the field is null until a subclass assigns it.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.attachment.CoinShopNoticeAttachment;
import com.netease.bae.message.impl.message.CoinShopNoticeMessage;

import unnamed.LayoutIds2;

public abstract class CoinShopNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @Bindable
  protected CoinShopNoticeAttachment attachment;

  @Bindable
  protected CoinShopNoticeMessage message;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Calls the ViewDataBinding constructor before assigning the two views, since Java requires
   * super to run first.
   */
  protected CoinShopNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
  }

  @Nullable
  public CoinShopNoticeAttachment getAttachment() {
    return attachment;
  }

  public abstract void setAttachment(@Nullable CoinShopNoticeAttachment attachment);

  @Nullable
  public CoinShopNoticeMessage getMessage() {
    return message;
  }

  public abstract void setMessage(@Nullable CoinShopNoticeMessage message);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Fills in DataBindingUtil's default binding component, so ordinary callers never call the
   * deprecated overload.
   */
  @NonNull
  public static CoinShopNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinShopNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false mean the root's layout params are not resolved against
    // any container, and the view stays detached until the caller adds getRoot() to a hierarchy.
    return ViewDataBinding.<CoinShopNoticeBinding>inflateInternal(inflater, LayoutIds2.layout_coin_shop_notice, null, false, bindingComponent);
  }
}
