/*
 * Exposes the card, content area, icon, footer and label of a card layout as typed fields. It
 * declares no binding variables and no factory methods, so it serves only as a holder of view
 * references set once by the constructor.
 */
package com.netease.bae.home.impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TextView label;

  /**
   * Forwards the component, root view and observed field count to the base class, then stores each
   * view.
   */
  protected IconCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card,
      ConstraintLayout content, AppCompatImageView icon, ConstraintLayout footer, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.content = content;
    this.icon = icon;
    this.footer = footer;
    this.label = label;
  }
}
