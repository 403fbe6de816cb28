/*
 * Binds a user info item: three AvatarImage views, a cover, name and level texts and an info
 * LinearLayout. It is fed by a CpCottageInfoMeta, a click listener and an int array of seat
 * indexes. Callers inflate it with the static methods, then pass values through the abstract
 * setters, and each getter returns its stored field, null until set.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.room.info.cpcottage.CpCottageInfoMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class UserInfoAllBinding extends ViewDataBinding {
  /**
   * There are three separate avatar fields rather than an array. A loop over seats has to pick
   * avatarOne, avatarTwo or avatarThree by hand.
   */
  @NonNull
  public final AvatarImage avatarOne;

  @NonNull
  public final AvatarImage avatarTwo;

  @NonNull
  public final AvatarImage avatarThree;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CommonSimpleDraweeView cover;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @Bindable
  protected CpCottageInfoMeta cottageInfo;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * getSeatIndexes returns this field's array reference as it stands. A caller holding the result
   * can therefore change its elements without going through setSeatIndexes.
   */
  @Bindable
  protected int[] seatIndexes;

  protected UserInfoAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatarOne, AvatarImage avatarTwo, AvatarImage avatarThree,
      LinearLayout infoLayout, CommonSimpleDraweeView cover, TextView nameText,
      TextView levelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.avatarThree = avatarThree;
    this.infoLayout = infoLayout;
    this.cover = cover;
    this.nameText = nameText;
    this.levelText = levelText;
  }

  public abstract void setCottageInfo(@Nullable CpCottageInfoMeta cottageInfo);

  @Nullable
  public CpCottageInfoMeta getCottageInfo() {
    return cottageInfo;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setSeatIndexes(@Nullable int[] seatIndexes);

  @Nullable
  public int[] getSeatIndexes() {
    return seatIndexes;
  }

  /**
   * Uses the default binding component. A non-null root with attachToRoot false only supplies
   * layout parameters.
   */
  @NonNull
  public static UserInfoAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserInfoAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on biz_party_item_user_info_all_info mapping to this binding's layout. A
    // different layout would throw ClassCastException here.
    return (UserInfoAllBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.biz_party_item_user_info_all_info, root, attachToRoot, component);
  }
}
