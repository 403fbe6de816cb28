/*
 * Binding for the video preview layout. It exposes title and subtitle text, an image and a
 * ConstraintLayout container, plus two bindable variables, a click listener and a FeedVideoState,
 * that the layout's expressions can read.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.FeedVideoState;
import unnamed.LayoutIds;

public abstract class FragmentVideoPreviewBinding extends ViewDataBinding {
  /**
   * Neither bindable variable has an initializer here, so each holds null until its setter runs.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected FeedVideoState video;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout container;

  /**
   * title and subtitle share a type, so passing them in swapped order compiles but binds the wrong
   * views.
   */
  protected FragmentVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, AppCompatTextView subtitle, AppCompatImageView image,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
    this.container = container;
  }

  /**
   * Both setters are abstract, so storing the values and refreshing the views are left to the
   * concrete subclass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setVideo(@Nullable FeedVideoState video);

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that accepts an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoPreviewBinding>inflateInternal(inflater, LayoutIds.layout_fragment_video_preview, null, false, component);
  }
}
