/*
 * Binds a variant of the match guide layout that adds a subtitle text view, with the same two
 * variables: a match guide object and a click listener. The abstract setters take new values, and
 * the getters return the stored fields, which are null before any set. It has no factory methods,
 * so instances come from the base data binding utilities or an enclosing binding.
 */
package com.netease.bae.home.impl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.home.impl.match.meta.MatchGuide;

public abstract class MatchGuideWithSubtitleBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final TextView hintText;

  @Bindable
  protected MatchGuide guide;

  @Bindable
  protected View.OnClickListener clickHandler;

  /**
   * Same order as the plain guide binding except that subtitle follows label. Swapping arguments
   * of the same TextView type would compile but bind the wrong views.
   */
  protected MatchGuideWithSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarImage avatar,
      ImageView image, TextView label, TextView subtitle, ConstraintLayout container,
      ViewSwitcher switcher, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.image = image;
    this.label = label;
    this.subtitle = subtitle;
    this.container = container;
    this.switcher = switcher;
    this.hintText = hintText;
  }

  public abstract void setGuide(@Nullable MatchGuide guide);

  @Nullable
  public MatchGuide getGuide() {
    return guide;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }
}
