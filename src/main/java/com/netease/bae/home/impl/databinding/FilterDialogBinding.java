/*
 * Binds the filter dialog layout, which holds radio options for gender, age, city and height, an
 * online switch, a tag scroller, and back, reset and confirm controls. It also keeps four bindable
 * variables: a click listener, a filter config, a selected flag and a keyword. Each variable has
 * an abstract setter, implemented by the concrete subclass, and a getter that returns the stored
 * field, so a getter reflects only the last set call. Callers create it through inflate, which
 * resolves the default component and passes the filter dialog layout id to inflateInternal.
 */
package com.netease.bae.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.home.impl.meta.FilterConfig;

import unnamed.LayoutRes4;

/**
 * View fields are final and set once in the constructor, so they refer to the same view objects
 * for the whole life of the binding.
 */
public abstract class FilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final BaeNormalBtn confirmButton;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final RadioButton genderAll;

  @NonNull
  public final RadioButton genderMale;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final RadioGroup ageGroup;

  @NonNull
  public final RadioButton ageAll;

  @NonNull
  public final RadioButton ageUnder20;

  @NonNull
  public final RadioButton age20s;

  @NonNull
  public final RadioButton age30s;

  @NonNull
  public final RadioButton ageOver30;

  @NonNull
  public final TextView ageTitle;

  @NonNull
  public final RadioGroup cityGroup;

  @NonNull
  public final RadioButton cityAll;

  @NonNull
  public final RadioButton cityOne;

  @NonNull
  public final RadioButton cityTwo;

  @NonNull
  public final RadioButton cityThree;

  @NonNull
  public final RadioButton cityFour;

  @NonNull
  public final RadioButton cityFive;

  @NonNull
  public final RadioButton cityOther;

  @NonNull
  public final TextView cityTitle;

  @NonNull
  public final RadioButton heightAll;

  @NonNull
  public final RadioButton heightOne;

  @NonNull
  public final RadioButton heightTwo;

  @NonNull
  public final RadioButton heightThree;

  @NonNull
  public final TextView heightTitle;

  @NonNull
  public final ImageView resetIcon;

  @NonNull
  public final HorizontalScrollView tagScroll;

  /**
   * SwitchCompat keeps a two-state checked value, read with isChecked and changed with setChecked.
   */
  @NonNull
  public final SwitchCompat onlineSwitch;

  @NonNull
  public final TextView switchTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Stored by the subclass's setClickListener and returned unchanged by getClickListener; it is
   * null until set.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Holds the last FilterConfig passed to setFilterConfig, or null if none was set or null was
   * passed.
   */
  @Bindable
  protected FilterConfig filterConfig;

  /**
   * A nullable Boolean, so getSelectedFlag can return null as well as true or false, and unboxing
   * it directly throws NullPointerException while it is unset.
   */
  @Bindable
  protected Boolean selectedFlag;

  @Bindable
  protected String keyword;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size the set of observable fields
   * it watches. The thirty-three view arguments are stored unchanged in the matching final fields.
   */
  protected FilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, BaeNormalBtn confirmButton, View divider, RadioGroup genderGroup,
      RadioButton genderAll, RadioButton genderMale, TextView genderTitle, RadioGroup ageGroup,
      RadioButton ageAll, RadioButton ageUnder20, RadioButton age20s, RadioButton age30s,
      RadioButton ageOver30, TextView ageTitle, RadioGroup cityGroup, RadioButton cityAll,
      RadioButton cityOne, RadioButton cityTwo, RadioButton cityThree, RadioButton cityFour,
      RadioButton cityFive, RadioButton cityOther, TextView cityTitle, RadioButton heightAll,
      RadioButton heightOne, RadioButton heightTwo, RadioButton heightThree, TextView heightTitle,
      ImageView resetIcon, HorizontalScrollView tagScroll, SwitchCompat onlineSwitch,
      TextView switchTitle, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.confirmButton = confirmButton;
    this.divider = divider;
    this.genderGroup = genderGroup;
    this.genderAll = genderAll;
    this.genderMale = genderMale;
    this.genderTitle = genderTitle;
    this.ageGroup = ageGroup;
    this.ageAll = ageAll;
    this.ageUnder20 = ageUnder20;
    this.age20s = age20s;
    this.age30s = age30s;
    this.ageOver30 = ageOver30;
    this.ageTitle = ageTitle;
    this.cityGroup = cityGroup;
    this.cityAll = cityAll;
    this.cityOne = cityOne;
    this.cityTwo = cityTwo;
    this.cityThree = cityThree;
    this.cityFour = cityFour;
    this.cityFive = cityFive;
    this.cityOther = cityOther;
    this.cityTitle = cityTitle;
    this.heightAll = heightAll;
    this.heightOne = heightOne;
    this.heightTwo = heightTwo;
    this.heightThree = heightThree;
    this.heightTitle = heightTitle;
    this.resetIcon = resetIcon;
    this.tagScroll = tagScroll;
    this.onlineSwitch = onlineSwitch;
    this.switchTitle = switchTitle;
    this.rootLayout = rootLayout;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setFilterConfig(@Nullable FilterConfig filterConfig);

  @Nullable
  public FilterConfig getFilterConfig() {
    return filterConfig;
  }

  public abstract void setSelectedFlag(@Nullable Boolean selectedFlag);

  @Nullable
  public Boolean getSelectedFlag() {
    return selectedFlag;
  }

  public abstract void setKeyword(@Nullable String keyword);

  @Nullable
  public String getKeyword() {
    return keyword;
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which returns null unless a default component
    // was set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the filter dialog layout and wraps it in this binding. When attachToRoot is true
    // the tree is added to root; when false, root only shapes the layout parameters, and the
    // caller adds getRoot() later.
    return inflateInternal(inflater, LayoutRes4.biz_home_filter_dialog, root, attachToRoot, component);
  }
}
