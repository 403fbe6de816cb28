/*
 * Holds two fixed view references, a ConstraintLayout and a picture view, with no bindable values.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class PictureContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView picture;

  /**
   * The field root is the ConstraintLayout passed as its own argument. It is separate from _root,
   * which the base class keeps and returns from getRoot().
   */
  protected PictureContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, SimpleDraweeView picture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.picture = picture;
  }
}
