/*
 * Binds the city empty layout: three image slots, a container, a message and an action button,
 * plus one nullable Boolean variable. The concrete subclass implements setEmptyFlag to apply that
 * variable to the views. Callers inflate through the three-argument inflate, which supplies the
 * default component and reaches inflateInternal with the city empty layout id.
 */
package com.netease.bae.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutRes4;

public abstract class CityEmptyBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView imageFirst;

  @NonNull
  public final CommonSimpleDraweeView imageSecond;

  @NonNull
  public final CommonSimpleDraweeView imageThird;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final BaeNormalBtn actionButton;

  /**
   * Holds the last value passed to setEmptyFlag. Because null is accepted, getEmptyFlag yields
   * null, false or true, and unboxing it unchecked throws NullPointerException when it is null.
   */
  @Bindable
  protected Boolean emptyFlag;

  protected CityEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView imageFirst, CommonSimpleDraweeView imageSecond,
      CommonSimpleDraweeView imageThird, LinearLayout container, TextView emptyText,
      BaeNormalBtn actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.container = container;
    this.emptyText = emptyText;
    this.actionButton = actionButton;
  }

  /**
   * Implemented by the concrete subclass, which decides how the flag reaches the views.
   */
  public abstract void setEmptyFlag(@Nullable Boolean emptyFlag);

  @Nullable
  public Boolean getEmptyFlag() {
    return emptyFlag;
  }

  @NonNull
  public static CityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CityEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root at once. With false, root only
    // supplies layout parameters, and a null root yields a tree with none.
    return inflateInternal(inflater, LayoutRes4.biz_home_city_empty, root, attachToRoot, component);
  }
}
