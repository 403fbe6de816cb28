/*
 * Wraps a message detail row with left and right AvatarImage views, a ConstraintLayout container
 * and a time text. It is driven by a title string, a click listener and a MessageDetailViewModel2.
 * The listener and the view model can be read back through getters; the title can only be written,
 * through an abstract setter that a subclass implements.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.detail.MessageDetailViewModel2;

public abstract class ItemMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage leftAvatar;

  @NonNull
  public final AvatarImage rightAvatar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView timeText;

  @Bindable
  protected String title;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  /**
   * This field is reached through getDetailViewModel and setDetailViewModel, whose names drop the
   * trailing 2. It is null until a view model is stored.
   */
  @Bindable
  protected MessageDetailViewModel2 detailViewModel2;

  protected ItemMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage leftAvatar, AvatarImage rightAvatar, ConstraintLayout container,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.container = container;
    this.timeText = timeText;
  }

  public abstract void setTitle(@Nullable String detailViewModel);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public MessageDetailViewModel2 getDetailViewModel() {
    return detailViewModel2;
  }

  public abstract void setDetailViewModel(@Nullable MessageDetailViewModel2 detailViewModel2);

}
