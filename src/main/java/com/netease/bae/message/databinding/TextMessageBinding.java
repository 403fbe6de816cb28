/*
 * Binds a text message row to a TextMessage, a title string and a click listener. The row consists
 * of avatar, name, time and content views plus an action row and action text. The constructor
 * stores the six views in parameter order. The three abstract setters, all accepting null, are the
 * only way this class offers to change the bound values.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.message.TextMessage;

public abstract class TextMessageBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView actionText;

  @Bindable
  protected TextMessage textMessage;

  /**
   * Set independently of textMessage; this class does not derive it from the message.
   */
  @Bindable
  protected String title;

  @Bindable
  protected View.OnClickListener clickListener;

  protected TextMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, TextView nameView, TextView timeView, TextView contentView,
      LinearLayout actionRow, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameView = nameView;
    this.timeView = timeView;
    this.contentView = contentView;
    this.actionRow = actionRow;
    this.actionText = actionText;
  }

  public abstract void setTextMessage(@Nullable TextMessage textMessage);

  public abstract void setTitle(@Nullable String title);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
