/*
 * Keeps a LinearLayout field and two bindable Boolean values, checked and enabled. With no inflate
 * method and no setters, both values stay null unless a subclass assigns them.
 */
package com.netease.appcommon.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LinearRootBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @Bindable
  protected Boolean checked;

  @Bindable
  protected Boolean enabled;

  protected LinearRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
