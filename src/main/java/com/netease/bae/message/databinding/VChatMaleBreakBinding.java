/*
 * Wraps a top bar layout with a TopBarFloatingFrameLayout, an avatar, three icons, a title, a
 * subtitle and a divider. It is driven by a VChatMaleBreakMessage and a click listener. Both
 * inputs are write-only here: each has an abstract setter that a subclass implements, and neither
 * has a getter.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.vchat.uselead.VChatMaleBreakMessage;
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;

public abstract class VChatMaleBreakBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TopBarFloatingFrameLayout topBar;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  @Bindable
  protected VChatMaleBreakMessage breakMessage;

  /**
   * The eight views are passed by position. Three parameters are ImageView and two are TextView,
   * so the subclass's argument order alone decides which icon or text each field names; a swap
   * would still compile.
   */
  protected VChatMaleBreakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, ImageView firstIcon, TextView title, ImageView secondIcon,
      ImageView thirdIcon, View divider, TextView subtitle, TopBarFloatingFrameLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.firstIcon = firstIcon;
    this.title = title;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.divider = divider;
    this.subtitle = subtitle;
    this.topBar = topBar;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  public abstract void setBreakMessage(@Nullable VChatMaleBreakMessage breakMessage);

}
