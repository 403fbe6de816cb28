/*
 * Holds eleven view references for a family team screen. They are an animation canvas, a frame
 * container, a FadingRecyclerView, a divider, three guidelines, a header layout with a team-name
 * label, a root layout and a new-message hint. It has no bindable variables, so its only work is
 * storing the views given to the constructor and exposing the two parentless inflate factories.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.FadingRecyclerView;
import com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView;

import unnamed.LayoutIds5;

public abstract class FamilyTeamFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AnimCanvasView animCanvas;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FadingRecyclerView familyChatRecyclerView;

  /**
   * Typed as plain View, as newMessageHint is, so only generic View methods are available without
   * a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final TextView teamNameText;

  @NonNull
  public final ConstraintLayout familyTeamRoot;

  @NonNull
  public final View newMessageHint;

  protected FamilyTeamFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimCanvasView animCanvas, FrameLayout frameContainer, FadingRecyclerView familyChatRecyclerView,
      View dividerView, Guideline startGuide, Guideline endGuide, ConstraintLayout headerLayout,
      Guideline centerGuide, TextView teamNameText, ConstraintLayout familyTeamRoot,
      View newMessageHint) {
    // _localFieldCount tells the base class how many observable fields to track. The view
    // arguments must keep the declared order: three Guidelines, two ConstraintLayouts and two
    // Views share types, so a swap would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.animCanvas = animCanvas;
    this.frameContainer = frameContainer;
    this.familyChatRecyclerView = familyChatRecyclerView;
    this.dividerView = dividerView;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.headerLayout = headerLayout;
    this.centerGuide = centerGuide;
    this.teamNameText = teamNameText;
    this.familyTeamRoot = familyTeamRoot;
    this.newMessageHint = newMessageHint;
  }

  @NonNull
  public static FamilyTeamFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    // Relies on the registered default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyTeamFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // With no parent and attachToRoot false, the root view is detached, so whoever hosts the
    // screen must attach it.
    return ViewDataBinding.<FamilyTeamFragmentBinding>inflateInternal(inflater, LayoutIds5.layout_fragment_family_team, null, false, component);
  }
}
