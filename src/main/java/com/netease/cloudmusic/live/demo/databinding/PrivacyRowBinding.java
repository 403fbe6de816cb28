/*
 * Binds an icon row with a spacer, title and subtitle to three inputs: a RoomDetailViewModel, a
 * RoomPrivacyViewModel and a click listener. It defines only setters, with no getters and no
 * inflate factory. An instance has to come from another path, such as DataBindingUtil.bind on an
 * inflated view or an enclosing binding that includes this layout.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public abstract class PrivacyRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * These three protected fields are readable only by subclasses, because no getters are declared
   * here.
   */
  @Bindable
  protected RoomDetailViewModel roomDetail;

  @Bindable
  protected RoomPrivacyViewModel privacySettings;

  @Bindable
  protected View.OnClickListener clickHandler;

  protected PrivacyRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, Space spacer, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * All three setters are abstract and nullable; the order of calls is not enforced here.
   */
  public abstract void setRoomDetail(@Nullable RoomDetailViewModel roomDetail);

  public abstract void setPrivacySettings(@Nullable RoomPrivacyViewModel privacySettings);

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
