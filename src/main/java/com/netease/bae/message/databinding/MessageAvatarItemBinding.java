/*
 * Backs one chat message row. It keeps references to the avatar, bubble, content container, name,
 * time, status, read, retry and progress views, along with five bindable variables that describe
 * the message. Getters read the protected fields directly, but every setter is abstract, so the
 * values change only through a concrete subclass. The message, content text, sending flag and
 * ownership flag are each set on their own, so a row shows whatever combination was last set.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.message.SingleMessage;

public abstract class MessageAvatarItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout bubble;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ProgressBar sendProgress;

  @NonNull
  public final ImageView retryIcon;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView readIcon;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected SingleMessage mMessage;

  /**
   * Content is a separate field from mMessage, so the text bound to the row is whatever was last
   * passed to setContent, not something read from the message.
   */
  @Bindable
  protected String mContent;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * This is a boxed Boolean, so getSending() returns null until a value is set. Callers that unbox
   * it must check for null first.
   */
  @Bindable
  protected Boolean mSending;

  /**
   * This is also a nullable Boolean. A plain if (getOwn()) throws NullPointerException while the
   * flag is still unset.
   */
  @Bindable
  protected Boolean mOwn;

  /**
   * All ten view references are final and annotated non-null, and they are fixed once the
   * hierarchy has been inflated.
   */
  protected MessageAvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon, LinearLayout container, FrameLayout bubble, AvatarImage avatar,
      ProgressBar sendProgress, ImageView retryIcon, FrameLayout contentContainer,
      TextView timeText, ImageView readIcon, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.container = container;
    this.bubble = bubble;
    this.avatar = avatar;
    this.sendProgress = sendProgress;
    this.retryIcon = retryIcon;
    this.contentContainer = contentContainer;
    this.timeText = timeText;
    this.readIcon = readIcon;
    this.nameText = nameText;
  }

  @Nullable
  public SingleMessage getMessage() {
    return mMessage;
  }

  public abstract void setMessage(@Nullable SingleMessage message);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public Boolean getSending() {
    return mSending;
  }

  public abstract void setSending(@Nullable Boolean sending);

  @Nullable
  public Boolean getOwn() {
    return mOwn;
  }

  public abstract void setOwn(@Nullable Boolean own);
}
