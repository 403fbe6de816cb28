/*
 * Besides holding the four views, the class inflates layout_live_room_tvwall itself. The
 * one-argument inflate passes the default binding component to the deprecated two-argument form,
 * which has ViewDataBinding inflate and bind the layout.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds5;

/**
 * Holds the views of layout_live_room_tvwall: the card that opens the tv wall page, the switcher
 * that rotates its items, and the tv wall icon.
 */
public abstract class TvWallBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final ImageView tvWallIv;

  @NonNull
  public final ConstraintLayout card;

  protected TvWallBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ViewSwitcher switcher, ImageView tvWallIv, ConstraintLayout card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.switcher = switcher;
    this.tvWallIv = tvWallIv;
    this.card = card;
  }

  @NonNull
  public static TvWallBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever was set through DataBindingUtil.setDefaultComponent,
    // and that may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvWallBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The call passes no parent and attachToParent false. The root therefore comes back
    // unattached, so the caller must add getRoot() to a container itself, and the root's XML
    // layout params are not applied.
    return ViewDataBinding.<TvWallBaseBinding>inflateInternal(inflater, LayoutIds5.layout_live_room_tvwall, null, false, component);
  }
}
