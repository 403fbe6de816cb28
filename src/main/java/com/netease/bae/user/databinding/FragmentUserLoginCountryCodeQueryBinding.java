/*
 * Abstract data-binding holder of the country code query screen that exposes only its
 * CommonRecyclerView. A subclass finds that view in the inflated layout and passes it through the
 * constructor.
 */
package com.netease.bae.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

/**
 * Binding of fragment_user_login_country_code_query: the list of country calling codes.
 */
public abstract class FragmentUserLoginCountryCodeQueryBinding extends ViewDataBinding {
  /**
   * Final and non-null: set once in the constructor and not reassignable afterwards.
   */
  @NonNull
  public final CommonRecyclerView recyclerView;

  protected FragmentUserLoginCountryCodeQueryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
