/*
 * Gives typed access to the single CommonRecyclerView in a layout that has no bindable variables.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
  @NonNull
  public final CommonRecyclerView recyclerView;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonRecyclerView recyclerView) {
    // The base constructor must run before the final field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
