/*
 * Binds the party apply-list fragment layout: nine view references and one bindable
 * PartyMicQueueViewModel. Callers get an instance from the static inflate methods, which load the
 * layout and cast the result. They then hand the binding the view model through setApplyInfo, and
 * getApplyInfo returns whatever field value was last stored.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.live.demo.mic.apply.ApplyListCurrentSortContainer;
import com.netease.cloudmusic.live.demo.mic.apply.PartyMicQueueViewModel;

import unnamed.LayoutIds5;

public abstract class FragmentPartyApplyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ApplyListCurrentSortContainer sortContainer;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BaeNormalBtn confirmButton;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final CommonRecyclerView applyList;

  @NonNull
  public final TextView emptyText;

  /**
   * Null until setApplyInfo stores a model. That setter is abstract, so the subclass decides how
   * the views react to a new or null model.
   */
  @Bindable
  protected PartyMicQueueViewModel applyInfo;

  protected FragmentPartyApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ApplyListCurrentSortContainer sortContainer,
      AppCompatImageView closeIcon, View divider, TextView titleText, BaeNormalBtn confirmButton,
      LinearLayoutCompat contentLayout, CommonRecyclerView applyList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.sortContainer = sortContainer;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.applyList = applyList;
    this.emptyText = emptyText;
  }

  public abstract void setApplyInfo(@Nullable PartyMicQueueViewModel applyInfo);

  @Nullable
  public PartyMicQueueViewModel getApplyInfo() {
    return applyInfo;
  }

  /**
   * Convenience overload that passes the library's default binding component, so callers need not
   * supply one. When attachToRoot is true the inflated view is added to root. When it is false, a
   * non-null root still supplies layout parameters.
   */
  @NonNull
  public static FragmentPartyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPartyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout behind this LayoutIds5 id and returns its binding. The
    // cast holds only while that id maps to this class's layout; any other layout would throw
    // ClassCastException here at runtime.
    return (FragmentPartyApplyBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.fragment_party_apply, root, attachToRoot, component);
  }
}
