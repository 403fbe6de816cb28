/*
 * Exposes a player panel's views: a root ConstraintLayout, a RoundedFrameLayout, an avatar, an
 * icon, a badge and a label. Its bindable state is four strings, a click listener and three view
 * models. For most of them, an abstract setter declared here pairs with a getter that returns the
 * stored field unchanged. The class has no inflate or bind method of its own.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;
import com.netease.cloudmusic.live.demo.player.PlayerViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.live.hybrid.webview.widget.RoundedFrameLayout;

public abstract class PlayerPanelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedFrameLayout roundedContainer;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final TextView label;

  /**
   * The bindable fields are object types, so each reads null until assigned. A getter reflects a
   * value only if the concrete setter stores it in the field.
   */
  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String status;

  @Bindable
  protected String actionText;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected MicViewModel micViewModel;

  @Bindable
  protected PlayerViewModel playerViewModel;

  @Bindable
  protected RoomDetailViewModel roomDetailViewModel;

  protected PlayerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RoundedFrameLayout roundedContainer, SimpleDraweeView avatar,
      AppCompatImageView icon, AppCompatImageView badge, TextView label) {
    // Passes the component, the root and the local observable field count to ViewDataBinding, then
    // stores the six views once.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.roundedContainer = roundedContainer;
    this.avatar = avatar;
    this.icon = icon;
    this.badge = badge;
    this.label = label;
  }

  /**
   * Every setter and getter pair follows one pattern: the setter is abstract and the getter only
   * returns the field, with no side effects.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setStatus(@Nullable String status);

  @Nullable
  public String getStatus() {
    return status;
  }

  public abstract void setActionText(@Nullable String actionText);

  @Nullable
  public String getActionText() {
    return actionText;
  }

  /**
   * The annotation allows null for the listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Takes a MicViewModel instance as a bindable value, next to the PlayerViewModel set below.
   */
  public abstract void setMicViewModel(@Nullable MicViewModel micViewModel);

  @Nullable
  public MicViewModel getMicViewModel() {
    return micViewModel;
  }

  public abstract void setPlayerViewModel(@Nullable PlayerViewModel playerViewModel);

  @Nullable
  public PlayerViewModel getPlayerViewModel() {
    return playerViewModel;
  }
}
