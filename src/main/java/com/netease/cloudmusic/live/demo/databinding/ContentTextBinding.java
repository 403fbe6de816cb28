/*
 * Pairs a ConstraintLayout and a TextView from an inflated layout with one nullable bindable
 * string. The subclass's setContent stores the string, and getContent returns the field as it
 * stands, which is null until a value is set.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ContentTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView contentText;

  @Bindable
  protected String content;

  protected ContentTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.contentText = contentText;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return content;
  }
}
