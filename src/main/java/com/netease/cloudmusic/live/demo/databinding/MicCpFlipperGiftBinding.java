/*
 * Binds a small flipper cell to a MicPositionCpFlipperMeta and a click listener. The cell is a
 * gift icon drawee inside a frame container. It matches the heart variant field for field and
 * differs only in the layout id it inflates. The two are still separate types whose only shared
 * parent is ViewDataBinding, so one cannot be passed where the other is expected.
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

public abstract class MicCpFlipperGiftBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView iconImage;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Protected and bindable; outside code reaches it only through setFlipperMeta and
   * getFlipperMeta.
   */
  @Bindable
  protected MicPositionCpFlipperMeta flipperMeta;

  @Bindable
  protected View.OnClickListener clickHandler;

  protected MicCpFlipperGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView iconImage, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.frameContainer = frameContainer;
  }

  /**
   * Abstract; getFlipperMeta returns whatever the protected field holds, which is null before any
   * value is assigned.
   */
  public abstract void setFlipperMeta(@Nullable MicPositionCpFlipperMeta flipperMeta);

  @Nullable
  public MicPositionCpFlipperMeta getFlipperMeta() {
    return flipperMeta;
  }

  /**
   * Nullable listener; the subclass decides which views receive it.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static MicCpFlipperGiftBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MicCpFlipperGiftBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
      ) {
    // With attachToRoot true the view is added to root, and the binding's root is still the
    // inflated layout, not root.
    return ViewDataBinding.<MicCpFlipperGiftBinding>inflateInternal(inflater, LayoutIds5.biz_party_item_mic_cp_flipper_gift, root, attachToRoot, component);
  }
}
