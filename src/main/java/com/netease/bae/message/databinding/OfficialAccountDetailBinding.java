/*
 * Backs an official account message detail screen: an avatar, a title, a container, a recycler
 * view and two guidelines inside a ConstraintLayout. Two bindable variables, a click listener and
 * an Integer badge count, have getters here and abstract setters. Unlike the other inflate helpers
 * in this package, inflate takes a parent ViewGroup and an attach flag, so the caller controls
 * where the root ends up.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

import unnamed.LayoutIds2;

public abstract class OfficialAccountDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CommonRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * This is a boxed Integer, so getBadgeCount() returns null until a count is set, and unboxing it
   * without a check throws.
   */
  @Bindable
  protected Integer mBadgeCount;

  protected OfficialAccountDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, CommonRecyclerView recyclerView,
      ConstraintLayout rootLayout, TextView titleText, FrameLayout container,
      Guideline guidelineStart, Guideline guidelineEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.container = container;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public Integer getBadgeCount() {
    return mBadgeCount;
  }

  public abstract void setBadgeCount(@Nullable Integer badgeCount);

  /**
   * With attachToRoot true, the inflated view is added to root at once. With false, root only
   * supplies layout params and the caller must add the view itself. A null root gives neither.
   */
  @NonNull
  public static OfficialAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OfficialAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the detail fragment layout by its id and passes root and attachToRoot through
    // unchanged, together with the given component.
    return ViewDataBinding.<OfficialAccountDetailBinding>inflateInternal(inflater, LayoutIds2.official_account_msg_detail_fragment, root, attachToRoot, component);
  }
}
