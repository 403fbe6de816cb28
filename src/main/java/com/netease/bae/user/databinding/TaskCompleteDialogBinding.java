/*
 * Binds the task-complete dialog: a header, a content text, a coin image and a confirm text over a
 * dimmed background. It has no bindable variables. The three-argument inflate supplies the default
 * binding component and delegates to the deprecated four-argument overload, which inflates the
 * layout.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutRes6;

public abstract class TaskCompleteDialogBinding extends ViewDataBinding {
  @NonNull
  public final View dimBackground;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final CommonSimpleDraweeView coinImage;

  @NonNull
  public final TextView confirmText;

  /**
   * Three of the parameters are TextViews (header, content, confirm). Fields are set by name, so
   * passing those in another order compiles but binds the wrong text to each field.
   */
  protected TaskCompleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dimBackground, TextView headerText, TextView contentText,
      CommonSimpleDraweeView coinImage, TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dimBackground = dimBackground;
    this.headerText = headerText;
    this.contentText = contentText;
    this.coinImage = coinImage;
    this.confirmText = confirmText;
  }

  @NonNull
  public static TaskCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the view to root only when root is non-null. A null root also drops the
    // root view's layout params.
    return ViewDataBinding.<TaskCompleteDialogBinding>inflateInternal(inflater, LayoutRes6.dialog_task_complete, root, attachToRoot, component);
  }
}
