/*
 * Binds a TeamInputViewModel, a TeamMessageDetailViewModel and a click listener to a bar of five
 * icons. Each bindable value pairs a getter that returns the protected field with an abstract
 * setter. A value read back is whatever the concrete setter stored, and null until then.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel;
import com.netease.bae.message.impl.team.vm.TeamInputViewModel;

public abstract class TeamActionBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView exitIcon;

  @Bindable
  protected TeamInputViewModel teamViewModel;

  @Bindable
  protected TeamMessageDetailViewModel memberViewModel;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Five ImageView parameters come in a row, and their order must match the fields, since a swap
   * compiles without error.
   */
  protected TeamActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIcon, ImageView removeIcon, ImageView settingIcon, ImageView shareIcon,
      ImageView exitIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.removeIcon = removeIcon;
    this.settingIcon = settingIcon;
    this.shareIcon = shareIcon;
    this.exitIcon = exitIcon;
  }

  /**
   * Returns the field as stored, which is null if no setter has stored a value yet.
   */
  @Nullable
  public TeamInputViewModel getTeamViewModel() {
    return teamViewModel;
  }

  public abstract void setTeamViewModel(@Nullable TeamInputViewModel teamViewModel);

  @Nullable
  public TeamMessageDetailViewModel getMemberViewModel() {
    return memberViewModel;
  }

  public abstract void setMemberViewModel(@Nullable TeamMessageDetailViewModel memberViewModel);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
