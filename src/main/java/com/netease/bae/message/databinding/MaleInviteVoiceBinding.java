/*
 * Binds an InviteCallMessage and a click listener to a layout of two avatars, a call icon and a
 * root constraint layout. Callers create it with inflate, which routes through
 * inflateWithComponent using the default binding component, and the layout is inflated with no
 * parent. The getters return the protected fields as stored, while the abstract setters leave the
 * update logic to a concrete subclass.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.message.InviteCallMessage;

import unnamed.LayoutIds2;

public abstract class MaleInviteVoiceBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage leftAvatar;

  @NonNull
  public final AvatarImage rightAvatar;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected InviteCallMessage inviteMessage;

  @Bindable
  protected View.OnClickListener clickListener;

  protected MaleInviteVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage leftAvatar, AvatarImage rightAvatar, ImageView callIcon,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.callIcon = callIcon;
    this.rootLayout = rootLayout;
  }

  @Nullable
  public InviteCallMessage getInviteMessage() {
    return inviteMessage;
  }

  public abstract void setInviteMessage(@Nullable InviteCallMessage inviteMessage);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Passes DataBindingUtil's default component, which is null unless one has been registered.
   */
  @NonNull
  public static MaleInviteVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MaleInviteVoiceBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The parent is null and attachToParent is false, so the returned root has no parent and its
    // layout_ attributes are not turned into layout params. The caller must add the root to a
    // hierarchy itself.
    return (MaleInviteVoiceBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.message_detail_male_invite_voice, null, false, _bindingComponent);
  }
}
