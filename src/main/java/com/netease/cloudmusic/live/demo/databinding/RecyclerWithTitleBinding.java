/*
 * Holds three fixed view references for a titled list: a title text, a recycler list and an
 * empty-state text. There are no bindable values, so callers set content and visibility
 * themselves.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView;

public abstract class RecyclerWithTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NovaRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Each view is assigned once after the base class constructor.
   */
  protected RecyclerWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, NovaRecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
