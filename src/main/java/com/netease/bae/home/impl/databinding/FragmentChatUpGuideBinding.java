/*
 * Binds a guide layout made of an image, an intro mask view and a container, with one string
 * variable for its title. It can only be inflated standalone: inflate passes a null parent and
 * attachToRoot false. The returned root therefore has no parent and no layout parameters from one
 * until the caller adds it somewhere.
 */
package com.netease.bae.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.IntroMaskView;

import unnamed.LayoutIds;

public abstract class FragmentChatUpGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final IntroMaskView introMask;

  @NonNull
  public final FrameLayout container;

  /**
   * Protected and without accessors in this class, so only subclasses or code in this package can
   * read or assign it.
   */
  @Bindable
  protected String title;

  protected FragmentChatUpGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image,
      IntroMaskView introMask, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.introMask = introMask;
    this.container = container;
  }

  @NonNull
  public static FragmentChatUpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component, which is null unless one has been configured.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatUpGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatUpGuideBinding>inflateInternal(inflater, LayoutIds.fragment_chat_up_guide, null, false, component);
  }
}
