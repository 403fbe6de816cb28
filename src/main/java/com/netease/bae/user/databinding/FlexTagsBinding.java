/*
 * Holds the ten views of a tag layout, among them a FlexboxLayout for tags, an avatar, name,
 * subtitle and count texts, two dividers and two LinearLayouts inside a ConstraintLayout root.
 * Unlike the other bindings here it has no inflate factory, so an instance comes only from a
 * subclass constructor.
 */
package com.netease.bae.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FlexboxLayout tagFlexLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The parameters include three TextViews (subtitle, count, name), two plain Views
   * (bottomDivider, divider) and two LinearLayouts. Swapping two of the same type compiles
   * silently and misassigns them, since each field is set by name.
   */
  protected FlexTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, View bottomDivider, LinearLayout actionContainer,
      TextView subtitleText, ConstraintLayout rootLayout, View divider,
      FlexboxLayout tagFlexLayout, LinearLayout infoContainer, TextView countText,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.tagFlexLayout = tagFlexLayout;
    this.avatarView = avatarView;
    this.actionContainer = actionContainer;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.infoContainer = infoContainer;
    this.countText = countText;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
  }
}
