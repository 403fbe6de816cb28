package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

/**
 * The party room's floating entry (layout_party_floating): the room's icon in a round frame, and a
 * close button. vm, iconUrl and clickListener are its bindable variables.
 */
public abstract class LayoutPartyFloatingBinding extends ViewDataBinding {
  @Bindable
  protected RoomDetailViewModel mVm;

  @Bindable
  protected String mIconUrl;

  @Bindable
  protected View.OnClickListener mClickListener;

  @NonNull
  public final FrameLayout floating;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ImageView iconClose;

  protected LayoutPartyFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout floating, SimpleDraweeView image, ImageView iconClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floating = floating;
    this.image = image;
    this.iconClose = iconClose;
  }

  public abstract void setVm(@Nullable RoomDetailViewModel vm);

  public abstract void setIconUrl(@Nullable String iconUrl);

  /** Both the entry and its close button call this listener; it tells them apart by view id. */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
