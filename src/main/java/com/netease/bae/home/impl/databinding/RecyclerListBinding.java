/*
 * Wraps a layout whose only exposed view is a recycler list. The reference is set once by the
 * constructor, and there are no binding variables or factories.
 */
package com.netease.bae.home.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final CommonRecyclerView recycler;

  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonRecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }
}
