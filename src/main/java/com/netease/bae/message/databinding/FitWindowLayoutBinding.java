/*
 * Holds final references to a FitSystemWindowHackFrameLayout2 root and the views inside it: left
 * and right frame panels, a bottom bar row and a content constraint layout. It declares no
 * bindable variables, so it offers typed view access only, and nothing is pushed into the views
 * through it.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.FitSystemWindowHackFrameLayout2;

public abstract class FitWindowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FitSystemWindowHackFrameLayout2 rootLayout;

  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  protected FitWindowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FitSystemWindowHackFrameLayout2 rootLayout, FrameLayout leftPanel, FrameLayout rightPanel,
      LinearLayout bottomBar, ConstraintLayout contentLayout) {
    // The base constructor runs first, as Java requires; only then are the five view fields
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
  }
}
