package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_minigame_room_holder, the full-row entry to the game rooms. It exposes no
 * views and no variables.
 */
public abstract class LayoutMinigameRoomHolderBinding extends ViewDataBinding {
  protected LayoutMinigameRoomHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
