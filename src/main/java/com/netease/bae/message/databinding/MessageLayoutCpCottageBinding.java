package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * The CP cottage pendant of the chat screen: one image inside its container. It has no bindable
 * variables; the pendant loads the image itself.
 */
public abstract class MessageLayoutCpCottageBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView cpCottageDraweeView;

  @NonNull
  public final FrameLayout cottageContainer;

  protected MessageLayoutCpCottageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonSimpleDraweeView cpCottageDraweeView,
      FrameLayout cottageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpCottageDraweeView = cpCottageDraweeView;
    this.cottageContainer = cottageContainer;
  }
}
