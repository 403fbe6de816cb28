/*
 * Binds a flipper mic item: a drawee cover and a FrameLayout, fed by a MicPositionCpFlipperMeta
 * and a click listener. Both values go in through abstract setters and come back through getters
 * that return the stored fields, null until set. The layout id it inflates,
 * biz_party_item_mic_cp_flipper_room, does not match the class name, so look up the layout by that
 * id.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class PartyCpFlipperBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView cover;

  @NonNull
  public final FrameLayout frame;

  @Bindable
  protected MicPositionCpFlipperMeta flipperMeta;

  /**
   * Nullable. After null is set the getter returns null, and how the views' click handling
   * responds is left to the subclass setter.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected PartyCpFlipperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView cover, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.frame = frame;
  }

  public abstract void setFlipperMeta(@Nullable MicPositionCpFlipperMeta flipperMeta);

  @Nullable
  public MicPositionCpFlipperMeta getFlipperMeta() {
    return flipperMeta;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, a non-null root only supplies
   * layout parameters.
   */
  @NonNull
  public static PartyCpFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartyCpFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if this id maps to the layout backing PartyCpFlipperBinding; any
    // other layout fails at runtime.
    return (PartyCpFlipperBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.biz_party_item_mic_cp_flipper_room, root, attachToRoot, component);
  }
}
