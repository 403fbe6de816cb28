/*
 * Holds the team online panel's two lists, their count texts and empty images, plus the
 * TeamOnlineData the layout binds. The views are stored once at construction. The data goes
 * through the abstract setData, implemented by a concrete subclass, and getData returns the stored
 * value, or null before the first set.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.team.vm.TeamOnlineData;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

/**
 * The team's online panel: the members' and the visitors' lists, each with its count text and an
 * empty image.
 */
public abstract class TeamOnlineLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CommonRecyclerView group;

  /**
   * Each list has its own empty image, so the member and visitor lists can show their empty states
   * independently.
   */
  @NonNull
  public final ImageView groupEmpty;

  @NonNull
  public final TextView memberText;

  @NonNull
  public final ConstraintLayout teamLayout;

  @NonNull
  public final ImageView visitorEmpty;

  @NonNull
  public final TextView visitorText;

  /**
   * vivistor is the visitors' list, paired with visitorText and visitorEmpty as group is with
   * memberText and groupEmpty.
   */
  @NonNull
  public final CommonRecyclerView vivistor;

  @Bindable
  protected TeamOnlineData teamOnlineData;

  protected TeamOnlineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonRecyclerView group, ImageView groupEmpty, TextView memberText,
      ConstraintLayout teamLayout, ImageView visitorEmpty, TextView visitorText,
      CommonRecyclerView vivistor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.groupEmpty = groupEmpty;
    this.memberText = memberText;
    this.teamLayout = teamLayout;
    this.visitorEmpty = visitorEmpty;
    this.visitorText = visitorText;
    this.vivistor = vivistor;
  }

  /**
   * Reads the teamOnlineData field under the shorter name getData, matching the setter setData.
   */
  @Nullable
  public TeamOnlineData getData() {
    return teamOnlineData;
  }

  public abstract void setData(@Nullable TeamOnlineData data);
}
