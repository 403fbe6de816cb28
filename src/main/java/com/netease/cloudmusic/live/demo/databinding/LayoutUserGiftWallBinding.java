package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * The gift wall on the user card: its name, gift count, credit level and points, and three gift pictures.
 */
public abstract class LayoutUserGiftWallBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView creditIcon;

  @NonNull
  public final TextView creditsPoints;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final CommonSimpleDraweeView giftPic1;

  @NonNull
  public final CommonSimpleDraweeView giftPic2;

  @NonNull
  public final CommonSimpleDraweeView giftPic3;

  @NonNull
  public final ConstraintLayout giftWall;

  @NonNull
  public final TextView giftWallName;

  @NonNull
  public final TextView level;

  protected LayoutUserGiftWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView creditIcon, TextView creditsPoints, TextView giftNum,
      CommonSimpleDraweeView giftPic1, CommonSimpleDraweeView giftPic2,
      CommonSimpleDraweeView giftPic3, ConstraintLayout giftWall, TextView giftWallName,
      TextView level) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditIcon = creditIcon;
    this.creditsPoints = creditsPoints;
    this.giftNum = giftNum;
    this.giftPic1 = giftPic1;
    this.giftPic2 = giftPic2;
    this.giftPic3 = giftPic3;
    this.giftWall = giftWall;
    this.giftWallName = giftWallName;
    this.level = level;
  }
}
