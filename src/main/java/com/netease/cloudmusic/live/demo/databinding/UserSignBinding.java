/*
 * Inflates component_user_sign with no parent and exposes its name text, icon and UserLevelView.
 * It also carries four bindable variables: a Profile, online and verified flags and a
 * RoomDetailViewModel. from reaches ViewDataBinding.inflateInternal through fromWith using
 * DataBindingUtil's default component. The profile and both flags reach the layout through
 * abstract setters implemented by a concrete subclass.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.UserLevelView;

import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.LayoutIds5;

public abstract class UserSignBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final UserLevelView levelView;

  @Bindable
  protected Profile mProfile;

  /**
   * Boxed Boolean, so null is a third state besides true and false; setOnline's annotation allows
   * it.
   */
  @Bindable
  protected Boolean mOnline;

  @Bindable
  protected Boolean mVerified;

  @Bindable
  protected RoomDetailViewModel mRoomDetail;

  protected UserSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView icon, UserLevelView levelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.icon = icon;
    this.levelView = levelView;
  }

  public abstract void setProfile(@Nullable Profile profile);

  public abstract void setOnline(@Nullable Boolean online);

  public abstract void setVerified(@Nullable Boolean verified);

  /**
   * The returned root is detached; the caller adds it to a container.
   */
  @NonNull
  public static UserSignBinding from(@NonNull LayoutInflater inflater) {
    return fromWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserSignBinding fromWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (UserSignBinding)inflateInternal(inflater, LayoutIds5.component_user_sign, null, false, bindingComponent);
  }
}
