/*
 * Binds the CP invite dialog layout, made of an avatar, a title, a message text and an invite row,
 * with one CpDialogData variable feeding the layout's expressions. The variable can be set but has
 * no getter here, so callers that need the data again must keep their own reference. Inflation
 * uses the usual pair of inflate methods with an optional parent.
 */
package com.netease.heatup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.message.CpDialogData;
import com.netease.heatup.R;

public abstract class DialogCpInviteBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final TextView messageText;

  /**
   * Set only through setDialogData; null is allowed, and data binding expressions that read fields
   * of a null object yield default values instead of throwing.
   */
  @Bindable
  protected CpDialogData dialogData;

  protected DialogCpInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatarImage, TextView titleText, LinearLayout inviteLayout,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.inviteLayout = inviteLayout;
    this.messageText = messageText;
  }

  public abstract void setDialogData(@Nullable CpDialogData dialogData);

  @NonNull
  public static DialogCpInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCpInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_cp_invite and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<DialogCpInviteBinding>inflateInternal(inflater, R.layout.dialog_cp_invite, root, attachToRoot, component);
  }
}
