/*
 * Holds twenty views of a user card: header and content ConstraintLayouts, five
 * CommonSimpleDraweeView photo slots, a FlexboxLayout for tags, several texts and images, and two
 * dividers, plus one bindable click listener. Instances come from subclasses through the protected
 * constructor. The listener field is protected, so only subclasses and this package reach it.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class MsgUserCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final CommonSimpleDraweeView photoView1;

  @NonNull
  public final CommonSimpleDraweeView photoView2;

  @NonNull
  public final CommonSimpleDraweeView photoView3;

  @NonNull
  public final CommonSimpleDraweeView photoView4;

  @NonNull
  public final CommonSimpleDraweeView photoView5;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FlexboxLayout tagLayout;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Parameter order follows no field order: nameText comes first and bottomDivider last. With
   * seven TextViews, five photo views, three ImageViews and two plain Views, most swaps still
   * compile, so match positions exactly.
   */
  protected MsgUserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ConstraintLayout headerLayout, ConstraintLayout contentLayout,
      ImageView coverImage, TextView subtitleText, View divider, CommonSimpleDraweeView photoView1,
      CommonSimpleDraweeView photoView2, CommonSimpleDraweeView photoView3,
      CommonSimpleDraweeView photoView4, CommonSimpleDraweeView photoView5, ImageView badgeImage,
      TextView timeText, TextView countText, FlexboxLayout tagLayout, TextView priceText,
      TextView levelText, TextView statusText, ImageView arrowImage, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.badgeImage = badgeImage;
    this.bottomDivider = bottomDivider;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.levelText = levelText;
    this.nameText = nameText;
    this.priceText = priceText;
    // The five photo slots are separate fields rather than a list, so code filling them by index
    // must map 1 to 5 onto these names itself.
    this.photoView1 = photoView1;
    this.photoView2 = photoView2;
    this.photoView3 = photoView3;
    this.photoView4 = photoView4;
    this.photoView5 = photoView5;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.tagLayout = tagLayout;
  }
}
