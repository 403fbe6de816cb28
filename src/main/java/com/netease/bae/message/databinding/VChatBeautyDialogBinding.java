/*
 * Abstract binding for a dialog layout holding a ColorTabLayout and a ViewPager2, with a bindable
 * click listener whose setter the subclass supplies. Both inflate methods go through
 * inflateInternal with layout_vchat_beauty_dialog. The shorter overload passes the default binding
 * component.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cloudmusic.ui.tab.ColorTabLayout;

import unnamed.LayoutIds2;

public abstract class VChatBeautyDialogBinding extends ViewDataBinding {
  @NonNull
  public final ColorTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected View.OnClickListener clickListener;

  protected VChatBeautyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorTabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static VChatBeautyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VChatBeautyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot true the inflated view
    // is added to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<VChatBeautyDialogBinding>inflateInternal(inflater, LayoutIds2.layout_vchat_beauty_dialog, root, attachToRoot, component);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
