/*
 * Holds the views of a home entry laid out with a cycling avatar scroll, an avatar image, content
 * and footer layouts and a title. It also has three bindable fields for the entry, an animator set
 * and a click listener. It defines no inflate, bind, setter or getter, so values reach these
 * protected fields only from code in this package or a subclass.
 */
package com.netease.bae.home.impl.databinding;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.home.impl.widget.CycleAvatarsScrollView;
import com.netease.bae.home.impl.widget.HomeEntry;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class HomeEntryAvatarsBinding extends ViewDataBinding {
  @NonNull
  public final CycleAvatarsScrollView avatarsScroll;

  @NonNull
  public final CommonSimpleDraweeView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected HomeEntry homeEntry;

  @Bindable
  protected AnimatorSet animator;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The views are assigned once to final fields, and _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected HomeEntryAvatarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CycleAvatarsScrollView avatarsScroll, CommonSimpleDraweeView avatarImage,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarsScroll = avatarsScroll;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
  }
}
