/*
 * Exposes the one RecyclerView of this layout as a final field. No bindable variable exists here,
 * so the caller attaches the adapter and layout manager.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout_item_minigame_hottest: the list of the hottest rooms.
 */
public abstract class HottestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView hottest;

  protected HottestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView hottest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hottest = hottest;
  }
}
