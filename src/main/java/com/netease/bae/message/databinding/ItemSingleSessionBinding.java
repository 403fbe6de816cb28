/*
 * Wraps a session list row: an AvatarImage, a title, several TextViews, a LinearLayout container,
 * a ConstraintLayout root and a spacer. It is fed a SingleSessionViewMeta and a label string. The
 * label has both a getter and a setter, while the meta can only be written, through setViewMeta,
 * which a subclass implements.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta;

public abstract class ItemSingleSessionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final AvatarImage avatar;

  /**
   * This field is written through setViewMeta, whose name differs from the field's. No getter is
   * declared, so only this package and subclasses can read it.
   */
  @Bindable
  protected SingleSessionViewMeta meta;

  @Bindable
  protected String label;

  /**
   * Ten views are passed by position, and many of them share the TextView type. The order in which
   * the subclass passes them alone decides which field each view lands in.
   */
  protected ItemSingleSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, LinearLayout container, TextView leftText, TextView rightText,
      ConstraintLayout rootLayout, Space spacer, TextView firstText, TextView secondText,
      TextView thirdText, AvatarImage avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.leftText = leftText;
    this.rightText = rightText;
    this.rootLayout = rootLayout;
    this.spacer = spacer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.avatar = avatar;
  }

  public abstract void setViewMeta(@Nullable SingleSessionViewMeta meta);

  @Nullable
  public String getLabel() {
    return label;
  }

  public abstract void setLabel(@Nullable String label);

}
