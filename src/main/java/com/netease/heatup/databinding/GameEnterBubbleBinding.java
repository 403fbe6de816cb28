package com.netease.heatup.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach;

/**
 * Abstract binding for R.layout.layout_game_enter_bubble: an icon and a title taken from the quick
 * reach it shows.
 */
public abstract class GameEnterBubbleBinding extends ViewDataBinding {
  @Bindable
  protected FamilyQuickReach quickReach;

  protected GameEnterBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setQuickReach(@Nullable FamilyQuickReach quickReach);

  @Nullable
  public FamilyQuickReach getQuickReach() {
    return quickReach;
  }
}
