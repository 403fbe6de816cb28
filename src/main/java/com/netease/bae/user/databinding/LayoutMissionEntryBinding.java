/*
 * Abstract binding of the mission entry layout with three views and no bindable variable, so code
 * drives it only through these fields. The views are a Fresco SimpleDraweeView, a ProgressBar and
 * an AppCompatTextView.
 */
package com.netease.bae.user.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding of layout_mission_entry: the animated background, the reward progress and the reward
 * text of the mission entry.
 */
public abstract class LayoutMissionEntryBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView backgroundImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView rewardText;

  /**
   * The views arrive in the order the fields are declared, and a subclass passes them from the
   * same inflated root.
   */
  protected LayoutMissionEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView backgroundImage, ProgressBar progressBar, AppCompatTextView rewardText) {
    // The base constructor runs first, then the three final fields are set once.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.progressBar = progressBar;
    this.rewardText = rewardText;
  }
}
