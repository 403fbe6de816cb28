/*
 * Abstract binding base that declares four observable binding variables as protected fields for
 * subclasses: a main model, a secondary model, a LegacyViewModel and a click listener.
 */
package com.netease.cloudmusic.common.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework.AbsModel;

import unnamed.LegacyViewModel;

public abstract class ModelBinding extends ViewDataBinding {
  @Bindable
  protected AbsModel mModel;

  @Bindable
  protected LegacyViewModel mData;

  @Bindable
  protected AbsModel mSecondaryModel;

  @Bindable
  protected View.OnClickListener mClick;

  protected ModelBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
