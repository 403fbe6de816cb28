/*
 * Gives the game card's image view as a typed field and keeps the GameCenterShowDto the card is
 * bound to. Which view properties come from the DTO is decided in the subclass's setShowDto, not
 * here.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * A mini game card of the game list: its picture, name and player count from showDto.
 */
public abstract class GameCenterBaseBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView image;

  @Bindable
  protected GameCenterShowDto showDto;

  protected GameCenterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * getShowDto returns only what this setter has stored; before any call it is null.
   */
  public abstract void setShowDto(@Nullable GameCenterShowDto showDto);

  @Nullable
  public GameCenterShowDto getShowDto() {
    return showDto;
  }
}
