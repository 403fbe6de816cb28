/*
 * Holds a search input made of an edit text, a clear button and a search icon, with a
 * TeamInputViewModel and a click listener as bindable state. Both values are write-only here:
 * there are abstract setters but no getters, so callers that need the current value must keep
 * their own reference.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.team.vm.TeamInputViewModel;

public abstract class SearchInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView searchIcon;

  @Bindable
  protected TeamInputViewModel teamViewModel;

  @Bindable
  protected View.OnClickListener clickListener;

  protected SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputEdit, ImageView clearButton, ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.clearButton = clearButton;
    this.searchIcon = searchIcon;
  }

  /**
   * Abstract and accepts null.
   */
  public abstract void setTeamViewModel(@Nullable TeamInputViewModel teamViewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
