/*
 * Binds a voice invite message layout, made of a title text, an accept button and a status text,
 * to an InviteCallMessage and a click listener. inflate creates an unattached instance. Callers
 * then set both variables through the abstract setters, and the getters return the stored fields,
 * which are null until assigned.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.message.impl.message.InviteCallMessage;

import unnamed.LayoutIds2;

public abstract class VoiceInviteBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final BaeNormalBtn acceptButton;

  @NonNull
  public final TextView statusView;

  @Bindable
  protected InviteCallMessage message;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * titleView and statusView are both TextViews, so swapping them compiles but shows each value in
   * the other's place.
   */
  protected VoiceInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, BaeNormalBtn acceptButton, TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.acceptButton = acceptButton;
    this.statusView = statusView;
  }

  @Nullable
  public InviteCallMessage getMessage() {
    return message;
  }

  public abstract void setMessage(@Nullable InviteCallMessage message);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static VoiceInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default binding component and delegates to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes null as the parent and false for attachToRoot, so the root view is returned detached
    // and the caller must add it to a hierarchy.
    return ViewDataBinding.<VoiceInviteBinding>inflateInternal(inflater, LayoutIds2.message_detail_voice_invite, null, false, bindingComponent);
  }
}
