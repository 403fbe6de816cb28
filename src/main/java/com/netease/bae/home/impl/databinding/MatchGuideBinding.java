/*
 * Binds a guide layout with an avatar, an image, a label, a container, a view switcher and a hint
 * text. It carries two variables: a match guide object and a click listener. Both are set through
 * abstract setters and returned unchanged by the getters. No factory methods are declared, so
 * instances come from the base data binding utilities or an enclosing binding.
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

public abstract class MatchGuideBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final TextView hintText;

  /**
   * Null until setGuide stores a value; until then, getGuide returns null.
   */
  @Bindable
  protected MatchGuide guide;

  @Bindable
  protected View.OnClickListener clickHandler;

  /**
   * Both image and label follow avatar; label and hintText are both TextViews, so passing them in
   * the wrong order would compile but bind the wrong views.
   */
  protected MatchGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarImage avatar,
      ImageView image, TextView label, ConstraintLayout container, ViewSwitcher switcher,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.image = image;
    this.label = label;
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
