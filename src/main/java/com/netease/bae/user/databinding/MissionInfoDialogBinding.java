/*
 * Binds the mission-info dialog: a title, an avatar, a reward icon, a RecyclerView-based mission
 * list and an action button over a dimmed background. It carries two bindable values, a
 * MissionViewModel and a close listener. Callers write them through abstract setters that a
 * subclass implements and read them back through plain getters. The three-argument inflate
 * supplies the default binding component and delegates to the deprecated overload.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.user.task.vm.MissionViewModel;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutRes6;

public abstract class MissionInfoDialogBinding extends ViewDataBinding {
  /**
   * Null until something assigns it. The getter below returns it unchanged, so callers must handle
   * null.
   */
  @Bindable
  protected MissionViewModel missionViewModel;

  @Bindable
  protected OnClickListener closeClickListener;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dimBackground;

  @NonNull
  public final BaeNormalBtn actionButton;

  @NonNull
  public final CommonRecyclerView missionList;

  @NonNull
  public final CommonSimpleDraweeView avatarView;

  @NonNull
  public final ImageView rewardIcon;

  /**
   * dimBackground is passed first and titleText last. Assignment is by name, so the field
   * declaration order above has no effect on wiring.
   */
  protected MissionInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dimBackground, BaeNormalBtn actionButton, ImageView rewardIcon,
      CommonSimpleDraweeView avatarView, CommonRecyclerView missionList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dimBackground = dimBackground;
    this.actionButton = actionButton;
    this.rewardIcon = rewardIcon;
    this.avatarView = avatarView;
    this.missionList = missionList;
    this.titleText = titleText;
  }

  /**
   * Implemented by a subclass and accepts null; the getter reflects only what ends up in the
   * protected field.
   */
  public abstract void setMissionViewModel(@Nullable MissionViewModel missionViewModel);

  public abstract void setCloseClickListener(@Nullable OnClickListener closeClickListener);

  @Nullable
  public MissionViewModel getMissionViewModel() {
    return missionViewModel;
  }

  @Nullable
  public OnClickListener getCloseClickListener() {
    // Returns the field as stored, null if no listener has been assigned.
    return closeClickListener;
  }

  @NonNull
  public static MissionInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MissionInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root drops the root view's layout params; attachToRoot takes effect only when root is
    // non-null.
    return ViewDataBinding.<MissionInfoDialogBinding>inflateInternal(inflater, LayoutRes6.dialog_mission_info, root, attachToRoot, component);
  }
}
