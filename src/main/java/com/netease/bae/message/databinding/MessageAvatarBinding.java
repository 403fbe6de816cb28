/*
 * Abstract base for an avatar layout binding. It holds a root frame, a name text view and an
 * avatar image, plus three bindable variables: text, a SingleMessage and a click listener. Getters
 * return the stored fields. The setters are abstract, so a concrete subclass decides how each
 * value marks the binding dirty and updates the views.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.message.SingleMessage;

public abstract class MessageAvatarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final AvatarImage avatarView;

  @Bindable
  protected String text;

  @Bindable
  protected SingleMessage message;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The views are stored as given; _localFieldCount is passed to ViewDataBinding to size its table
   * of observed fields.
   */
  protected MessageAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, TextView nameView, AvatarImage avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameView = nameView;
    this.avatarView = avatarView;
  }

  @Nullable
  public String getText() {
    return text;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public SingleMessage getMessage() {
    return message;
  }

  public abstract void setMessage(@Nullable SingleMessage message);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
