/*
 * Binds a game entry picture: one image view and one bindable GameCenterShowDto that the layout
 * reads. Callers create it with the static inflate methods from the layout_item_picture_game_entry
 * layout, then call setGameShow. The generated subclass implements that setter.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto;

import unnamed.LayoutIds5;

public abstract class PictureGameEntryBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView picture;

  /**
   * Returned by getGameShow; this is null until a subclass stores a value.
   */
  @Bindable
  protected GameCenterShowDto gameShow;

  protected PictureGameEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView picture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picture = picture;
  }

  public abstract void setGameShow(@Nullable GameCenterShowDto gameShow);

  @Nullable
  public GameCenterShowDto getGameShow() {
    return gameShow;
  }

  /**
   * Uses the library's default binding component and forwards to the four-argument form.
   */
  @NonNull
  public static PictureGameEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PictureGameEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate overloads end here. The layout id fixes which view tree is built. attachToRoot
    // false means root only supplies layout params.
    return ViewDataBinding.<PictureGameEntryBinding>inflateInternal(inflater, LayoutIds5.layout_item_picture_game_entry, root, attachToRoot, component);
  }
}
