package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.AdapterViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel;

/**
 * The family team page's top bar (layout_family_team_header): back, family entry and more
 * buttons that share one click handler, and the flipper that turns through the family notices.
 * unnamed.FamilyTeamTopBarBinding is its implementation.
 */
public abstract class FamilyTeamTopBarBindingBase extends ViewDataBinding {
  @NonNull
  public final AdapterViewFlipper flipper;

  @Bindable
  protected FamilyTeamDetailViewModel viewModel;

  @Bindable
  protected View.OnClickListener clickHandler;

  protected FamilyTeamTopBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AdapterViewFlipper flipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flipper = flipper;
  }

  @Nullable
  public FamilyTeamDetailViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable FamilyTeamDetailViewModel viewModel);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
