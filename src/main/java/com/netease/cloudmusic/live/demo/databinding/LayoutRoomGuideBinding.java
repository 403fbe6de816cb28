package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_room_guide: the guide text and its confirm button in a card, with an arrow
 * either at the card's edge or at its centre.
 */
public abstract class LayoutRoomGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView centerView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView edgeView;

  protected LayoutRoomGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerView, ConstraintLayout container, ImageView contentIv, TextView guideText,
      TextView confirmButton, ImageView edgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerView = centerView;
    this.container = container;
    this.contentIv = contentIv;
    this.guideText = guideText;
    this.confirmButton = confirmButton;
    this.edgeView = edgeView;
  }
}
