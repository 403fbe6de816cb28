/*
 * Holds the views of an input panel: an outer frame, a toolbar row, a
 * FitSystemWindowHackFrameLayout2, a content constraint layout, and inputBar. inputBar is typed as
 * TripleLayoutBinding rather than as a View, so the views inside it are reached through that
 * object. There are no bindable variables here, only final references set by the constructor.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.FitSystemWindowHackFrameLayout2;

public abstract class InputPanelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TripleLayoutBinding inputBar;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final FitSystemWindowHackFrameLayout2 windowLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  protected InputPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, TripleLayoutBinding inputBar, LinearLayout toolbarLayout,
      FitSystemWindowHackFrameLayout2 windowLayout, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.inputBar = inputBar;
    this.toolbarLayout = toolbarLayout;
    this.windowLayout = windowLayout;
    this.contentLayout = contentLayout;
  }
}
