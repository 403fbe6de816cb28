/*
 * Holds the views of an official account's thumbnail item and the two values its layout binds: a
 * SingleMessage and a click listener. The views are stored once at construction. The message and
 * listener go through the abstract setters a concrete subclass implements. The getters return the
 * last stored values, or null before the first set.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.SingleMessage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Layout binding for an official account's small-image item (message_official_small_image_item):
 * a thumbnail, a title, a bottom line and the message time, clickable as a whole.
 */
public abstract class SecretaryThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameView;

  /**
   * Named root, yet stored apart from the _root passed to ViewDataBinding. The constructor keeps
   * each without comparing them.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final CommonSimpleDraweeView avatarView;

  @NonNull
  public final TextView contentView;

  @Bindable
  protected SingleMessage message;

  @Bindable
  protected View.OnClickListener clickListener;

  protected SecretaryThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, ConstraintLayout root, TextView timeView, CommonSimpleDraweeView avatarView,
      TextView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.root = root;
    this.timeView = timeView;
    this.avatarView = avatarView;
    this.contentView = contentView;
  }

  @Nullable
  public SingleMessage getMessage() {
    return message;
  }

  /**
   * On a reused binding, setting another message replaces the old one in this field, and
   * getMessage returns the new one.
   */
  public abstract void setMessage(@Nullable SingleMessage message);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Accepts null. The listener is kept apart from the message, so either can be set first.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
