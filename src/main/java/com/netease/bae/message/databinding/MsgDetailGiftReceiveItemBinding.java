/*
 * Covers the received-gift item: ten views, including a cover image, price, count, status and time
 * texts and an action button, plus bindable gift and click listener values. Values go in only
 * through the abstract setters, which subclasses implement. No getters are declared here, so
 * callers that need the current GiftMessage keep their own reference. Inflation attaches the root
 * to no parent.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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

public abstract class MsgDetailGiftReceiveItemBinding extends ViewDataBinding {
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
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected GiftMessage gift;

  /**
   * Six of the ten parameters are text views: titleText is a TextView and the rest are
   * AppCompatTextView. Because AppCompatTextView passes where TextView is expected, misordered
   * text arguments still compile, so follow the declared order exactly.
   */
  protected MsgDetailGiftReceiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, TextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView priceText, AppCompatTextView countText, PreviewDraweeView coverImage,
      ConstraintLayout contentLayout, AppCompatTextView statusText, AppCompatTextView timeText,
      BaeNormalBtn actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.coverImage = coverImage;
    this.priceText = priceText;
    this.rootLayout = rootLayout;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setGift(@Nullable GiftMessage gift);

  @NonNull
  public static MsgDetailGiftReceiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgDetailGiftReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout params are not resolved against any container until
    // the caller adds it.
    return (MsgDetailGiftReceiveItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.msg_detail_gift_receive_item, null, false, component);
  }
}
