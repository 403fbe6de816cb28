/*
 * Binds a panel made of header text, a question RecyclerView, an icon, action text, an avatar and
 * footer text to one click listener. The listener is written through the abstract setter and read
 * back by the getter; no inflate factory is declared, so instances come from elsewhere.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final RecyclerView questionRecyclerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final CommonSimpleDraweeView avatarView;

  @NonNull
  public final AppCompatTextView footerText;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Three of the parameters are AppCompatTextViews: header, action and footer. Their order is what
   * keeps each field on the right view.
   */
  protected RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText, RecyclerView questionRecyclerView, ImageView iconImage,
      AppCompatTextView actionText, CommonSimpleDraweeView avatarView,
      AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.questionRecyclerView = questionRecyclerView;
    this.iconImage = iconImage;
    this.actionText = actionText;
    this.avatarView = avatarView;
    this.footerText = footerText;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * The concrete subclass decides which of the views get the listener; the getter returns only the
   * stored field.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
