/*
 * Binds the mini-game layout. The public constructor has mapBindings walk the root view and
 * collect each view whose id is listed in viewsWithIds. The private constructor then takes the
 * container from that array, tags the root and marks the binding dirty. The layout has no
 * variables, so setVariable and onFieldChange handle nothing and executeBindings only clears the
 * flags.
 */
package com.netease.cloudmusic.live.minigame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The mini-game page: the container that the running engine puts its game view into.
 */
public class LiveMiniGameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  protected LiveMiniGameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public LiveMiniGameBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // mapBindings fills an array of length 2; viewsWithIds sends the container's id to index 1,
    // which the private constructor reads.
    this(bindingComponent, root, mapBindings((androidx.databinding.DataBindingComponent) bindingComponent, root, 2, null, viewsWithIds()));
  }

  private LiveMiniGameBinding(Object bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1]);
    setRootTag(root);
    invalidateAll();
  }

  private static android.util.SparseIntArray viewsWithIds() {
    android.util.SparseIntArray ids = new android.util.SparseIntArray();
    ids.put(unnamed.R.id.container, 1);
    return ids;
  }

  @NonNull
  public static LiveMiniGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, unnamed.R.layout.layout_live_mini_game, root, attachToRoot);
  }

  @NonNull
  public static LiveMiniGameBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, unnamed.R.layout.layout_live_mini_game, null, false);
  }

  public static LiveMiniGameBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }

  /**
   * Starting at -1 makes hasPendingBindings true before the first bind. invalidateAll narrows it
   * to the single flag 0x1, and executeBindings sets it to 0.
   */
  private long dirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
