/*
 * Bundles the ten views of a gift banner layout. These are five CommonSimpleDraweeView images
 * (avatar, gift, badge, cover and thumbnail), a CircleProgressView, a divider, an info row, the
 * root constraint layout and a TextMarqueView. It exposes no bindable variables, so callers fill
 * the views directly through these final fields.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.detail.holder.TextMarqueView;
import com.netease.cloudmusic.live.realman.widgets.CircleProgressView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class GiftBannerBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView avatarImage;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final CommonSimpleDraweeView giftIcon;

  @NonNull
  public final CommonSimpleDraweeView badgeIcon;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonSimpleDraweeView coverImage;

  @NonNull
  public final CommonSimpleDraweeView thumbImage;

  @NonNull
  public final TextMarqueView marqueeText;

  /**
   * Arguments must arrive in the same order as the fields. Five parameters share the
   * CommonSimpleDraweeView type, so swapping two of them still compiles but puts images into the
   * wrong views.
   */
  protected GiftBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView avatarImage, CircleProgressView progressView,
      CommonSimpleDraweeView giftIcon, CommonSimpleDraweeView badgeIcon, View dividerView,
      LinearLayout infoLayout, ConstraintLayout rootLayout, CommonSimpleDraweeView coverImage,
      CommonSimpleDraweeView thumbImage, TextMarqueView marqueeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.progressView = progressView;
    this.giftIcon = giftIcon;
    this.badgeIcon = badgeIcon;
    this.dividerView = dividerView;
    this.infoLayout = infoLayout;
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.marqueeText = marqueeText;
  }
}
