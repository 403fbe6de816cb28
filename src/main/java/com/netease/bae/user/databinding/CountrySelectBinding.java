/*
 * Binds the country-selection screen: a search input, a calling-code list view and the root frame,
 * plus a bindable CountryCodeViewModel. The one-argument inflate supplies the default binding
 * component and builds the view with no parent.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.page.vm.CountryCodeViewModel;
import com.netease.bae.user.page.widget.countrycode.CountryCallingCodeQueryListView;

import unnamed.LayoutRes6;

public abstract class CountrySelectBinding extends ViewDataBinding {
  /**
   * Declared bindable, but this class has no setter or getter for it. Only subclasses and classes
   * in this package can assign it, and it stays null until one does.
   */
  @Bindable
  protected CountryCodeViewModel viewModel;

  @NonNull
  public final CountryCallingCodeQueryListView countryListView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Parameters arrive as root frame, list, then search field, which differs from the field order.
   * Fields are assigned by name, so only the parameter order has to match the caller.
   */
  protected CountrySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, CountryCallingCodeQueryListView countryListView, EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryListView = countryListView;
    this.searchInput = searchInput;
    this.rootFrame = rootFrame;
  }

  @NonNull
  public static CountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the root unattached, leaving its placement to
    // the caller.
    return ViewDataBinding.<CountrySelectBinding>inflateInternal(inflater, LayoutRes6.activity_login_select_country, null, false, component);
  }
}
