/*
 * Holds a chat bottom bar with a title, an action row and mic, camera, emoji, gift and more icons.
 * Its bindable state is a VChatViewModel, a BottomBarState and a click listener. The three setters
 * are abstract and there are no getters, so callers keep their own references.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

import unnamed.BottomBarState;

public abstract class VChatBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView moreIcon;

  @Bindable
  protected VChatViewModel viewModel;

  /**
   * Bound through its own setter, apart from the view model, so it can be replaced without
   * resetting the view model.
   */
  @Bindable
  protected BottomBarState state;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Five ImageView parameters are mixed with a TextView and a LinearLayout, so their order must
   * match the fields exactly.
   */
  protected VChatBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView micIcon, ImageView cameraIcon, LinearLayout actionBar,
      ImageView emojiIcon, ImageView giftIcon, ImageView moreIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.micIcon = micIcon;
    this.cameraIcon = cameraIcon;
    this.actionBar = actionBar;
    this.emojiIcon = emojiIcon;
    this.giftIcon = giftIcon;
    this.moreIcon = moreIcon;
  }

  public abstract void setViewModel(@Nullable VChatViewModel viewModel);

  public abstract void setState(@Nullable BottomBarState state);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
