/*
 * Stores the reward entry's background view and title TextView as final fields. With no bindable
 * variables, the caller sets the title text and any click handling on these views itself.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_mini_game_getreward_entry: the reward title over its background.
 */
public abstract class GameRewardBindingBase extends ViewDataBinding {
  @NonNull
  public final View rewardBackground;

  @NonNull
  public final TextView rewardText;

  protected GameRewardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View rewardBackground, TextView rewardText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardBackground = rewardBackground;
    this.rewardText = rewardText;
  }
}
