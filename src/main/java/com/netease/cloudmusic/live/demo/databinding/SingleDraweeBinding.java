/*
 * Wraps a layout whose only referenced view is one CommonSimpleDraweeView. It has no bindable
 * variables and no inflate factory, so instances come from outside this class.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class SingleDraweeBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView iconImage;

  protected SingleDraweeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView iconImage) {
    // Hands the root and local field count to ViewDataBinding, which owns the root view; this
    // class keeps only the drawee reference.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
  }
}
