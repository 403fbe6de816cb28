/*
 * Keeps the bubble's views in final public fields, set once by the constructor, and the two
 * bindable values in protected fields. Each setter is abstract, so a subclass must store the value
 * in its field for the matching getter to return it. Until then both getters return null.
 */
package com.netease.heatup.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.home.impl.widget.CycleAvatarsScrollView;
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Abstract binding for R.layout.layout_family_dispatch_bubble, the family bubble on the home page:
 * its bindable values are the quick reach it shows and the click listener of its background and
 * images.
 */
public abstract class FamilyDispatchBubbleBinding extends ViewDataBinding {
  @NonNull
  public final CycleAvatarsScrollView avatarsScroll;

  @NonNull
  public final CommonSimpleDraweeView coverImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final CommonSimpleDraweeView firstImage;

  @NonNull
  public final CommonSimpleDraweeView secondImage;

  @NonNull
  public final CommonSimpleDraweeView thirdImage;

  @NonNull
  public final ImageView indicatorImage;

  @NonNull
  public final TextView titleText;

  /**
   * Returned by getClickListener; null until a subclass's setClickListener stores a listener here.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Returned by getQuickReach; null until a subclass's setQuickReach stores a value here.
   */
  @Bindable
  protected FamilyQuickReach quickReach;

  /**
   * The view arguments map one to one, in order, onto the fields below. _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected FamilyDispatchBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CycleAvatarsScrollView avatarsScroll, CommonSimpleDraweeView coverImage,
      ImageView backgroundImage, TextView descText, AvatarImage avatar,
      CommonSimpleDraweeView firstImage, CommonSimpleDraweeView secondImage,
      CommonSimpleDraweeView thirdImage, ImageView indicatorImage, TextView titleText) {
    // Java requires the super call first, so the view fields are assigned only after
    // ViewDataBinding is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarsScroll = avatarsScroll;
    this.coverImage = coverImage;
    this.backgroundImage = backgroundImage;
    this.descText = descText;
    this.avatar = avatar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.indicatorImage = indicatorImage;
    this.titleText = titleText;
  }

  /**
   * Abstract: a subclass must write clickListener, or getClickListener keeps returning the old
   * value.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Abstract: a subclass must write quickReach, or getQuickReach keeps returning the old value.
   */
  public abstract void setQuickReach(@Nullable FamilyQuickReach quickReach);

  @Nullable
  public FamilyQuickReach getQuickReach() {
    return quickReach;
  }
}
