/*
 * Wraps a floating top banner layout and binds it to a click listener and a ReceivedPushViewMeta
 * held as bannerState. The layout is made of a background drawee, close icon,
 * TopBarFloatingFrameLayout, action button, title and description. The constructor keeps the six
 * views, and the two abstract nullable setters are the only accessors. The banner's content and
 * listener are pushed in and never read back here.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;

import unnamed.ReceivedPushViewMeta;

public abstract class TopBarFloatingBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView backgroundImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TopBarFloatingFrameLayout topBarLayout;

  @NonNull
  public final BaeNormalBtn actionButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descView;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Null by default; setBannerState accepts null.
   */
  @Bindable
  protected ReceivedPushViewMeta bannerState;

  protected TopBarFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView backgroundImage, ImageView closeIcon,
      TopBarFloatingFrameLayout topBarLayout, BaeNormalBtn actionButton, TextView titleView,
      TextView descView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.closeIcon = closeIcon;
    this.topBarLayout = topBarLayout;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.descView = descView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setBannerState(@Nullable ReceivedPushViewMeta bannerState);
}
