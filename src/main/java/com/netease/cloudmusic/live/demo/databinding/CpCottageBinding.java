/*
 * Stores final references to the background image, the flipper and the root ConstraintLayout,
 * once, after ViewDataBinding's constructor runs. There are no bindable variables, so whoever uses
 * the binding sets the flipper's adapter and the background through these fields.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.AdapterViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * The cp cottage card on the user card: a background image and a flipper over the cottage pages.
 */
public abstract class CpCottageBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView backgroundImage;

  @NonNull
  public final AdapterViewFlipper flipper;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected CpCottageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView backgroundImage, AdapterViewFlipper flipper,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.flipper = flipper;
    this.rootLayout = rootLayout;
  }
}
