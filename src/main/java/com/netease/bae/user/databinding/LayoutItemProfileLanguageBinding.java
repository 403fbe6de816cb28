/*
 * Row binding for a language list item. It exposes an icon and a title and holds two bindable
 * values, a ProfileLanguage and a click listener, which the generated subclass feeds to the layout
 * expressions. Both setters are abstract, so only generated instances returned by inflate can take
 * values.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.meta.ProfileLanguage;

import unnamed.LayoutRes6;

public abstract class LayoutItemProfileLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Protected with no getter in this class, so outside code can only write it through setLanguage.
   */
  @Bindable
  protected ProfileLanguage mLanguage;

  /**
   * Kept apart from the language, so the data and the click handler are set through separate
   * calls.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected LayoutItemProfileLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setLanguage(@Nullable ProfileLanguage language);

  /**
   * Abstract like setLanguage; the generated subclass supplies the body.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static LayoutItemProfileLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and forwards the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemProfileLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the language row layout with the given parent; with attachToRoot false the row only
    // takes that parent's layout params.
    return ViewDataBinding.<LayoutItemProfileLanguageBinding>inflateInternal(inflater, LayoutRes6.layout_item_profile_language, root, attachToRoot, component);
  }
}
