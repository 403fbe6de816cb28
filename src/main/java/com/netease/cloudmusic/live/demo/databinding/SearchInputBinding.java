/*
 * Binds a search input row: an edit text, a frame, a container and a clear icon, with a bindable
 * input model and click listener. Setters are abstract and filled in by the generated subclass. A
 * getter exists for the input model but not for the click listener.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.SearchInputModel;

public abstract class SearchInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView clearIcon;

  /**
   * Returned by getInputModel; this is null until set.
   */
  @Bindable
  protected SearchInputModel inputModel;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The four final views are stored after the base class has taken the root view and observed
   * field count.
   */
  protected SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editText, FrameLayout frame, ConstraintLayout container,
      ImageView clearIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.frame = frame;
    this.container = container;
    this.clearIcon = clearIcon;
  }

  public abstract void setInputModel(@Nullable SearchInputModel inputModel);

  @Nullable
  public SearchInputModel getInputModel() {
    return inputModel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
