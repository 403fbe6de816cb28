/*
 * Holds the team tip card's views and one bindable click listener. The views are stored once in
 * final fields. The listener is set through the abstract setClickListener, which a concrete
 * subclass implements, and getClickListener reads it back, returning null before the first set.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Layout binding for a team chat's common tip (biz_message_layout_team_common_tips): a clickable
 * card with an icon, two corner images and the tip text.
 */
public abstract class TeamCommonTipsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CommonSimpleDraweeView cornerBg;

  @NonNull
  public final CommonSimpleDraweeView cornerIcon;

  @NonNull
  public final CommonSimpleDraweeView icon;

  @NonNull
  public final AppCompatTextView decsText;

  /**
   * The field is named onClickListener, but its accessors use the name clickListener, so a search
   * for one name will not find the other.
   */
  @Bindable
  protected View.OnClickListener onClickListener;

  protected TeamCommonTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, CommonSimpleDraweeView cornerBg, CommonSimpleDraweeView cornerIcon,
      CommonSimpleDraweeView icon, AppCompatTextView decsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cornerBg = cornerBg;
    this.cornerIcon = cornerIcon;
    this.icon = icon;
    this.decsText = decsText;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return onClickListener;
  }

  /**
   * Accepts null. Once the subclass stores it, getClickListener returns null too.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
