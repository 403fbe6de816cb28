/*
 * Holds the views of the chat-up bar and the two variables its layout reads: a click listener and
 * the friend's UserBase. The constructor receives each view already found in the inflated layout
 * and keeps it in a final field. The setters are left abstract, so a concrete subclass decides how
 * the value is stored. The getters only read the protected fields back.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.cloudmusic.live.hybrid.webview.widget.RoundedFrameLayout;

/**
 * Layout binding for the chat-up bar at the bottom of a profile (chat_up_bottom_layout): the
 * friend's avatar, the chat-up text and button in two rounded frames, and an icon.
 */
public abstract class ChatUpBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final RoundedFrameLayout leftFrame;

  @NonNull
  public final RoundedFrameLayout rightFrame;

  @NonNull
  public final TextView chatUpText;

  @NonNull
  public final BaeNormalBtn chatUpButton;

  @NonNull
  public final ImageView iconImage;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected UserBase friendUser;

  protected ChatUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, RoundedFrameLayout leftFrame, RoundedFrameLayout rightFrame,
      TextView chatUpText, BaeNormalBtn chatUpButton, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.chatUpText = chatUpText;
    this.chatUpButton = chatUpButton;
    this.iconImage = iconImage;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Accepts null. Until a subclass stores a value, getClickListener returns null.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public UserBase getFriendUser() {
    return friendUser;
  }

  public abstract void setFriendUser(@Nullable UserBase friendUser);
}
