/*
 * Binding for a layout with a RecyclerView and a title text, plus a bindable click listener that
 * the generated subclass feeds to the layout's expressions. Unlike the detached factories above,
 * its inflate takes a parent and an attach flag and hands both to the inflater.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutRes6;

public abstract class FragmentUserLanguageSelectedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentUserLanguageSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.title = title;
  }

  /**
   * Abstract, so only the generated subclass that inflate returns can store a listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static FragmentUserLanguageSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and keeps the caller's parent and attach choice
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserLanguageSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflater adds the view to root, which must then be non-null; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentUserLanguageSelectedBinding>inflateInternal(inflater, LayoutRes6.fragment_user_language_selected, root, attachToRoot, component);
  }
}
