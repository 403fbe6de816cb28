/*
 * Binds a single message row, a ConstraintLayout with name, time, avatar, content and divider
 * views, to a SingleMessage and a click listener. SingleMessageDetailBinding takes the same views
 * in the same constructor order. Unlike it, this class also exposes getters for both bindable
 * fields, so a holder can read back the message and listener last assigned.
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

public abstract class SingleMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameView;

  /**
   * Passed separately from _root; getRoot returns the superclass's _root, not this field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final CommonSimpleDraweeView avatarView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final View divider;

  @Bindable
  protected SingleMessage message;

  @Bindable
  protected View.OnClickListener clickListener;

  protected SingleMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, ConstraintLayout root, TextView timeView,
      CommonSimpleDraweeView avatarView, TextView contentView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.root = root;
    this.timeView = timeView;
    this.avatarView = avatarView;
    this.contentView = contentView;
    this.divider = divider;
  }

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
