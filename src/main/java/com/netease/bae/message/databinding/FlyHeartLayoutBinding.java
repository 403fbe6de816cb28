package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.ui.FlyHeartView;

/**
 * Binding of the pick-me layout: the heart button, the hearts that fly up from it, and the guide
 * that is shown while visible is true. The setter accepts null, which hides the guide.
 */
public abstract class FlyHeartLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FlyHeartView heartView;

  @NonNull
  public final ImageView heartButton;

  @Bindable
  protected Boolean visible;

  protected FlyHeartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ConstraintLayout rootLayout, FlyHeartView heartView,
      ImageView heartButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.heartView = heartView;
    this.heartButton = heartButton;
  }

  public abstract void setVisible(@Nullable Boolean visible);
}
