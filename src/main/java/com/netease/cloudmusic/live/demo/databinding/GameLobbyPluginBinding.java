/*
 * Binds an already inflated layout_pendant_game_lobby_plugin view tree, exposes cover, titleText
 * and root, and carries one bindable GameLobbyUiMeta. from attaches to an existing view through
 * fromWith and ViewDataBinding.bind with DataBindingUtil's default component. setUiMeta,
 * implemented in a concrete subclass, is how the meta reaches the layout.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.room.mutablePendant.gamelobby.GameLobbyUiMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class GameLobbyPluginBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView cover;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Null after construction, since the constructor does not set it.
   */
  @Bindable
  protected GameLobbyUiMeta mUiMeta;

  protected GameLobbyPluginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView cover, AppCompatTextView titleText, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.titleText = titleText;
    this.root = root;
  }

  public abstract void setUiMeta(@Nullable GameLobbyUiMeta uiMeta);

  /**
   * Does not inflate; the view has to come from that layout, because bind receives its id.
   */
  public static GameLobbyPluginBinding from(@NonNull View view) {
    return fromWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameLobbyPluginBinding fromWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (GameLobbyPluginBinding)bind(bindingComponent, view, LayoutIds5.layout_pendant_game_lobby_plugin);
  }
}
