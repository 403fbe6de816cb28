/*
 * Attaches to an existing layout_turn_game view tree and exposes its root, icon, badge, avatar and
 * three panels, plus one bindable TurnGameUiMeta. from passes the view and DataBindingUtil's
 * default component to fromWith, which calls ViewDataBinding.bind with that layout id and casts
 * the result. setUiMeta, implemented by a concrete subclass, carries the meta to the layout, while
 * comingMask is a public mutable field outside the constructor.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGameUiMeta;

import unnamed.LayoutIds5;

public abstract class TurnGameBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ConstraintLayout panelLeft;

  @NonNull
  public final ConstraintLayout panelRight;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ConstraintLayout panelBottom;

  /**
   * Covers the icon while the game is about to start; set by the implementation.
   */
  public View comingMask;

  @Bindable
  protected TurnGameUiMeta mUiMeta;

  /**
   * Four ConstraintLayout arguments, root, panelLeft, panelRight and panelBottom, share a type, so
   * their order has to match the fields; comingMask is not among the arguments and stays null
   * here.
   */
  protected TurnGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView icon, ImageView badge, ConstraintLayout panelLeft,
      ConstraintLayout panelRight, SimpleDraweeView avatar, ConstraintLayout panelBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.badge = badge;
    this.panelLeft = panelLeft;
    this.panelRight = panelRight;
    this.avatar = avatar;
    this.panelBottom = panelBottom;
  }

  public abstract void setUiMeta(@Nullable TurnGameUiMeta uiMeta);

  public static TurnGameBinding from(@NonNull View view) {
    return fromWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TurnGameBinding fromWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (TurnGameBinding)bind(bindingComponent, view, LayoutIds5.layout_turn_game);
  }
}
