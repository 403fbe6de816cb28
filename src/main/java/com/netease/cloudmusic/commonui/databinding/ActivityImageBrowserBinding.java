/*
 * Declares the typed view fields and bindable variables for the image-browser layout and leaves
 * their setters to a subclass. The constructor stores views already located in the inflated
 * hierarchy. bindView attaches this type to an existing root view by calling bind with
 * LayoutIds3.activity_image_browser. Item data, media state and the click listener enter through
 * the three abstract setters.
 */
package com.netease.cloudmusic.commonui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cloudmusic.ui.NeteaseMusicToolbar;
import com.netease.cloudmusic.ui.StatusBarHolderView;
import com.netease.cloudmusic.ui.button.CustomButton;

import unnamed.ItemData;
import unnamed.LayoutIds3;
import unnamed.MediaState;

public abstract class ActivityImageBrowserBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final CustomButton button2;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView button3;

  @NonNull
  public final Group group;

  @NonNull
  public final StatusBarHolderView statusBarHolderView2;

  @NonNull
  public final NeteaseMusicToolbar toolbar;

  /**
   * Protected so the implementing subclass can store the value its setter receives; it stays null
   * until that setter runs.
   */
  @Bindable
  protected ItemData mData;

  @Bindable
  protected MediaState mUiMeta;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ActivityImageBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, ViewPager2 pager, CustomButton button2, View overlay, ImageView button3,
      Group group, StatusBarHolderView statusBarHolderView2, NeteaseMusicToolbar toolbar) {
    // _localFieldCount is passed unchanged to ViewDataBinding, which sizes its tracking of
    // observed fields by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.pager = pager;
    this.button2 = button2;
    this.overlay = overlay;
    this.button3 = button3;
    this.group = group;
    this.statusBarHolderView2 = statusBarHolderView2;
    this.toolbar = toolbar;
  }

  public abstract void setData(@Nullable ItemData data);

  public abstract void setUiMeta(@Nullable MediaState uiMeta);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Uses whatever default component was set through DataBindingUtil, which is null if none was
   * set.
   */
  public static ActivityImageBrowserBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageBrowserBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if the mapper for this layout id returns a subclass of this type; any
    // other type throws ClassCastException here.
    return (ActivityImageBrowserBinding)bind(component, view, LayoutIds3.activity_image_browser);
  }
}
