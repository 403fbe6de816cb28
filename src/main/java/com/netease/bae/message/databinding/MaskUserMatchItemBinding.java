/*
 * Holds the ten views of an item that shows a MaskUserMatchMessage: an AvatarImage, a background
 * view, left and right CommonSimpleDraweeView images, title, name, time and content text, a
 * content layout and a TopBarFloatingFrameLayout. The bound state is the message plus a click
 * listener. Only the message has a setter; clickListener is a bindable field with no accessor in
 * this class.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.mask.MaskUserMatchMessage;
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class MaskUserMatchItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatarImage;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CommonSimpleDraweeView leftAvatar;

  @NonNull
  public final CommonSimpleDraweeView rightAvatar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TopBarFloatingFrameLayout topBarLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @Bindable
  protected MaskUserMatchMessage matchMessage;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Ten view arguments come in a fixed order. nameText, timeText and contentText all share the
   * TextView type, so a swap compiles without error but wires text to the wrong view.
   */
  protected MaskUserMatchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatarImage, View backgroundView, ConstraintLayout contentLayout,
      CommonSimpleDraweeView leftAvatar, CommonSimpleDraweeView rightAvatar,
      AppCompatTextView titleText, TopBarFloatingFrameLayout topBarLayout, TextView nameText,
      TextView timeText, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.backgroundView = backgroundView;
    this.contentLayout = contentLayout;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.titleText = titleText;
    this.topBarLayout = topBarLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  /**
   * Abstract and accepts null; a concrete subclass defines how the message reaches the views.
   */
  public abstract void setMatchMessage(@Nullable MaskUserMatchMessage matchMessage);
}
