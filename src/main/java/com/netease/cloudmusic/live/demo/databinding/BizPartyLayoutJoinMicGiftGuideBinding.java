/*
 * Gives typed, final access to the guide bubble's five views and carries one bindable variable,
 * the render meta. A subclass applies that variable through setRenderMeta. The constructor stores
 * the views after ViewDataBinding's own setup. getRenderMeta returns the stored field, which stays
 * null until it is set.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.giftguide.JoinMicGiftGuidePluginRenderMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * The join-mic gift guide bubble: the gift icon that shakes, the text, the bubble background and
 * its pointer, all inside one clickable row.
 */
public abstract class BizPartyLayoutJoinMicGiftGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView popupTextView;

  @NonNull
  public final CommonSimpleDraweeView shakeIcon;

  @NonNull
  public final LinearLayout joinMicGiftGuideContainer;

  @NonNull
  public final ConstraintLayout guideBackground;

  @NonNull
  public final AppCompatImageView colorIcon;

  /**
   * The only bindable variable in this binding; getRenderMeta reads it back directly.
   */
  @Bindable
  protected JoinMicGiftGuidePluginRenderMeta renderMeta;

  protected BizPartyLayoutJoinMicGiftGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView popupTextView, CommonSimpleDraweeView shakeIcon,
      LinearLayout joinMicGiftGuideContainer, ConstraintLayout guideBackground,
      AppCompatImageView colorIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupTextView = popupTextView;
    this.shakeIcon = shakeIcon;
    this.joinMicGiftGuideContainer = joinMicGiftGuideContainer;
    this.guideBackground = guideBackground;
    this.colorIcon = colorIcon;
  }

  /**
   * Abstract, so how the meta reaches the views is up to the subclass; the annotation allows null.
   */
  public abstract void setRenderMeta(@Nullable JoinMicGiftGuidePluginRenderMeta renderMeta);

  @Nullable
  public JoinMicGiftGuidePluginRenderMeta getRenderMeta() {
    return renderMeta;
  }
}
