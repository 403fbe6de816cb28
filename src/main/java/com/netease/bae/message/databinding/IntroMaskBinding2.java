/*
 * Holds final references to a cover image, an IntroMaskView and a title text view, plus introText
 * as a bindable string. No getter or setter for introText is declared here.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.widget.IntroMaskView;

public abstract class IntroMaskBinding2 extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final IntroMaskView introMask;

  @NonNull
  public final TextView titleText;

  /**
   * A protected string, null until something assigns it.
   */
  @Bindable
  protected String introText;

  protected IntroMaskBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView coverImage, IntroMaskView introMask, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.introMask = introMask;
    this.titleText = titleText;
  }
}
