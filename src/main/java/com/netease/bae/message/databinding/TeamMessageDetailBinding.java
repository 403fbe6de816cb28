/*
 * Holds the view references of a team chat detail screen: a cover image, a nested header binding,
 * a divider, the message list, an InputConstraintLayout input bar and three guidelines. It has no
 * bindable variables, so the code that inflates it pushes all content into these views. inflate
 * builds the screen's layout without a parent.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.ui.InputConstraintLayout;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds2;

public abstract class TeamMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView cover;

  /**
   * This is a nested binding for an included layout rather than a View, so its inner views are
   * reached through this field's own members.
   */
  @NonNull
  public final FitWindowLayoutBinding header;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final CommonRecyclerView messageList;

  /**
   * Typed as InputConstraintLayout, not a plain ConstraintLayout, so callers can use that class's
   * own members on the input bar directly.
   */
  @NonNull
  public final InputConstraintLayout inputBar;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  protected TeamMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView cover, FitWindowLayoutBinding header, View divider,
      Guideline guidelineTop, CommonRecyclerView messageList, InputConstraintLayout inputBar,
      Guideline guidelineStart, Guideline guidelineEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.header = header;
    this.divider = divider;
    this.guidelineTop = guidelineTop;
    this.messageList = messageList;
    this.inputBar = inputBar;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
  }

  /**
   * Only parentless inflation is offered here, so a caller that needs parent layout params must
   * attach the root itself afterwards.
   */
  @NonNull
  public static TeamMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeamMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the team message detail layout with the given component. The one-argument form
    // relies on this deprecated overload.
    return ViewDataBinding.<TeamMessageDetailBinding>inflateInternal(inflater, LayoutIds2.layout_team_message_detail_fragment, null, false, component);
  }
}
