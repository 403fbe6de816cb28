/*
 * Binds a layout with a cover image, an intro mask and a container, and carries one string
 * variable that the layout can read. The variable is written through the abstract setText, which a
 * concrete binding implements, and read back through getText. There are no factory methods here.
 */
package com.netease.bae.home.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.widget.IntroMaskView;

public abstract class IntroMaskCoverBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final IntroMaskView introMask;

  @NonNull
  public final FrameLayout container;

  /**
   * Null until setText stores a value, so getText returns null before then.
   */
  @Bindable
  protected String text;

  protected IntroMaskCoverBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView cover,
      IntroMaskView introMask, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.introMask = introMask;
    this.container = container;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }
}
