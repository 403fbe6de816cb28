/*
 * Gives typed access to the back icon, scrolling avatar strip, icon and floating container of a
 * top bar layout. It also carries two binding variables: a click listener and a face match
 * notification object. No inflate or bind factories are declared here, so instances come from the
 * base data binding utilities or from an enclosing layout's binding. The views are fixed at
 * construction; the variables change only through the abstract setters.
 */
package com.netease.bae.home.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.home.FaceMatchNotify;
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;

import com.netease.bae.home.impl.widget.CycleAvatarsScrollView;

public abstract class FaceMatchTopBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final CycleAvatarsScrollView avatarsScroll;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TopBarFloatingFrameLayout topBar;

  @Bindable
  protected View.OnClickListener clickHandler;

  /**
   * Null until setFaceMatchNotify stores a value, so getFaceMatchNotify returns null before that.
   */
  @Bindable
  protected FaceMatchNotify faceMatchNotify;

  protected FaceMatchTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIcon, CycleAvatarsScrollView avatarsScroll, AppCompatImageView icon,
      TopBarFloatingFrameLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.avatarsScroll = avatarsScroll;
    this.icon = icon;
    this.topBar = topBar;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  public abstract void setFaceMatchNotify(@Nullable FaceMatchNotify faceMatchNotify);

  @Nullable
  public FaceMatchNotify getFaceMatchNotify() {
    return faceMatchNotify;
  }
}
