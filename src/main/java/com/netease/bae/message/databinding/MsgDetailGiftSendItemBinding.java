/*
 * Covers the sent-gift item: eight views with title, subtitle, price and count texts, a cover
 * image and an action button, plus bindable gift and click listener values. The setters are
 * abstract and implemented by subclasses. The two getters return the protected fields directly, so
 * they reflect only what has been stored there. It has no status or time texts, unlike the
 * received-gift binding.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.message.impl.message.GiftMessage;
import com.netease.cloudmusic.ui.PreviewDraweeView;

import unnamed.LayoutIds2;

public abstract class MsgDetailGiftSendItemBinding extends ViewDataBinding {
  @NonNull
  public final BaeNormalBtn actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final PreviewDraweeView coverImage;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected GiftMessage gift;

  /**
   * titleText, subtitleText, priceText and countText are all AppCompatTextView at separate
   * positions, so a swapped call compiles but labels the wrong view.
   */
  protected MsgDetailGiftSendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, AppCompatTextView titleText, AppCompatTextView subtitleText,
      PreviewDraweeView coverImage, ConstraintLayout contentLayout, AppCompatTextView priceText,
      AppCompatTextView countText, BaeNormalBtn actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.coverImage = coverImage;
    this.priceText = priceText;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns null until a gift has been stored, since the field starts as null.
   */
  @Nullable
  public GiftMessage getGift() {
    return gift;
  }

  public abstract void setGift(@Nullable GiftMessage gift);

  @NonNull
  public static MsgDetailGiftSendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgDetailGiftSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent. The cast throws ClassCastException if the id belongs to another
    // binding type.
    return (MsgDetailGiftSendItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.msg_detail_gift_send_item, null, false, component);
  }
}
