/*
 * Holds typed references to the views of a banner layout: a looping pager with its indicator
 * container, a banner image, and two cards that each pair an image, an icon and a label. Every
 * view field is final and is filled once by the constructor from the arguments a concrete subclass
 * passes. The click listener is a bindable property rather than a view.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.loop.LoopViewPager;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class BannerLayoutBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener clickListener;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LoopViewPager bannerPager;

  @NonNull
  public final CommonSimpleDraweeView bannerImage;

  @NonNull
  public final LinearLayout firstCard;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final CommonSimpleDraweeView secondImage;

  @NonNull
  public final LinearLayout secondCard;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondLabel;

  protected BannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout contentLayout, LinearLayout indicatorContainer,
      LoopViewPager bannerPager, CommonSimpleDraweeView bannerImage, LinearLayout firstCard,
      ImageView firstIcon, TextView firstLabel, CommonSimpleDraweeView secondImage,
      LinearLayout secondCard, ImageView secondIcon, TextView secondLabel) {
    // The base class receives the binding component, the root view and the count of local
    // observable fields it tracks. The view arguments are then stored as given: @NonNull records
    // the expectation but nothing here checks it.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.indicatorContainer = indicatorContainer;
    this.bannerPager = bannerPager;
    this.bannerImage = bannerImage;
    this.firstCard = firstCard;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.secondImage = secondImage;
    this.secondCard = secondCard;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
  }
}
