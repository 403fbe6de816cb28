/*
 * Binding for the fragment_enter_room_guide layout in LayoutIds5, holding its ConstraintLayout
 * container and IntroMaskView. The three-argument inflate adds DataBindingUtil's default component
 * and forwards to the four-argument overload, which inflates through
 * ViewDataBinding.inflateInternal.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.IntroMaskView;

import unnamed.LayoutIds5;

public abstract class FragmentEnterRoomGuideBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final IntroMaskView guideMask;

  protected FragmentEnterRoomGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, IntroMaskView guideMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.guideMask = guideMask;
  }

  @NonNull
  public static FragmentEnterRoomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Any DataBindingComponent registered with DataBindingUtil.setDefaultComponent applies here;
    // if none was registered, the component is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterRoomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters for the layout's root view.
    return ViewDataBinding.<FragmentEnterRoomGuideBinding>inflateInternal(inflater, LayoutIds5.fragment_enter_room_guide, root, attachToRoot, component);
  }
}
