package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * One operation of the user detail dialog (item_user_operate): its icon image and its text.
 * unnamed.PressableItemBinding is its implementation.
 */
public abstract class IconContentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @NonNull
  public final CommonSimpleDraweeView image;

  protected IconContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text, CommonSimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.image = image;
  }
}
