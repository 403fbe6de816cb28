/*
 * Collects the game room's mic row as nested bindings: the online-count binding and eight
 * UserAvatarItemBinding seats, micItem0 to micItem7, inside a HorizontalScrollView. Callers reach
 * each seat's views and variables through that seat's own binding. The row itself has no bindable
 * variables.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The mic row of a game room (layout_party_game_mic_group): a scrolling row of eight seats and the
 * online count. unnamed.PartyGameMicBinding is its implementation.
 */
public abstract class PartyGameMicLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * This is an included layout's binding rather than a view, so its text is set through
   * onlineNum.setText.
   */
  @NonNull
  public final LayoutPartyGameMicOnlineNumItemBinding onlineNum;

  /**
   * The seats are separate fields, not an array, so code that maps a seat index to a binding has
   * to pick micItem0 through micItem7 itself.
   */
  @NonNull
  public final UserAvatarItemBinding micItem0;

  @NonNull
  public final UserAvatarItemBinding micItem1;

  @NonNull
  public final UserAvatarItemBinding micItem2;

  @NonNull
  public final UserAvatarItemBinding micItem3;

  @NonNull
  public final UserAvatarItemBinding micItem4;

  @NonNull
  public final UserAvatarItemBinding micItem5;

  @NonNull
  public final UserAvatarItemBinding micItem6;

  @NonNull
  public final UserAvatarItemBinding micItem7;

  protected PartyGameMicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView scrollView, LayoutPartyGameMicOnlineNumItemBinding onlineNum,
      UserAvatarItemBinding micItem0, UserAvatarItemBinding micItem1,
      UserAvatarItemBinding micItem2, UserAvatarItemBinding micItem3,
      UserAvatarItemBinding micItem4, UserAvatarItemBinding micItem5,
      UserAvatarItemBinding micItem6, UserAvatarItemBinding micItem7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.onlineNum = onlineNum;
    this.micItem0 = micItem0;
    this.micItem1 = micItem1;
    this.micItem2 = micItem2;
    this.micItem3 = micItem3;
    this.micItem4 = micItem4;
    this.micItem5 = micItem5;
    this.micItem6 = micItem6;
    this.micItem7 = micItem7;
  }
}
