/*
 * Hands out the ViewSwitcher and its ConstraintLayout container, both final and set once by the
 * subclass constructor. There are no bindable variables, so callers fill and flip the switcher
 * themselves.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_game_list_floating_screen: the notice switcher and its container.
 */
public abstract class NoticeSwitcherBinding extends ViewDataBinding {
  /**
   * A ViewSwitcher holds at most two children and shows one at a time.
   */
  @NonNull
  public final ViewSwitcher noticeSwitcher;

  @NonNull
  public final ConstraintLayout switcherContainer;

  protected NoticeSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewSwitcher noticeSwitcher, ConstraintLayout switcherContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeSwitcher = noticeSwitcher;
    this.switcherContainer = switcherContainer;
  }
}
