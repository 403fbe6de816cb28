/*
 * Abstract data-binding holder for one country calling code row. A subclass passes the two
 * TextViews found in the inflated layout, and this constructor keeps them as final fields.
 */
package com.netease.bae.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_user_login_country_calling_code_normal: one country and its calling code.
 */
public abstract class CountryCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView country;

  @NonNull
  public final TextView tvCode;

  protected CountryCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView country, TextView tvCode) {
    // The base class takes the root view and the count of observed local fields before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.country = country;
    this.tvCode = tvCode;
  }
}
