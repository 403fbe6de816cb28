/*
 * Binds a received-session row to four bindable values: a title string, a ReceivedSessionViewMeta,
 * a summary CharSequence and a click listener. The row holds fourteen views, among them an avatar,
 * a badge, name, time, count, status and hint text, a male-reply tip, and a top-bar frame. Values
 * go in through the three abstract setters; there are no getters and no inflate factory, so
 * instances come from elsewhere.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta;
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class ReceivedSessionBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final CommonSimpleDraweeView bgImage;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TopBarFloatingFrameLayout topBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View maleReplyTipContainer;

  @NonNull
  public final TextView tvMaleReplyTip;

  /**
   * Held as a String, while summaryText is a CharSequence, so only the summary can carry styled
   * spans.
   */
  @Bindable
  protected String sessionTitle;

  @Bindable
  protected ReceivedSessionViewMeta sessionMeta;

  /**
   * Typed CharSequence, so a SpannableString can be passed as well as a plain String.
   */
  @Bindable
  protected CharSequence summaryText;

  /**
   * No setter is declared for this listener in this class.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The constructor takes fourteen views in a fixed order. Several of them are TextViews or plain
   * Views next to one another, so reordered arguments would compile but bind the wrong views.
   */
  protected ReceivedSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, ImageView badgeImage, ConstraintLayout contentLayout,
      AppCompatTextView nameText, CommonSimpleDraweeView bgImage, View divider,
      FrameLayout frameContainer, TextView timeText, TextView countText, TextView statusText,
      TopBarFloatingFrameLayout topBar, TextView hintText, View maleReplyTipContainer,
      TextView tvMaleReplyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.bgImage = bgImage;
    this.divider = divider;
    this.frameContainer = frameContainer;
    this.timeText = timeText;
    this.countText = countText;
    this.statusText = statusText;
    this.topBar = topBar;
    this.hintText = hintText;
    this.maleReplyTipContainer = maleReplyTipContainer;
    this.tvMaleReplyTip = tvMaleReplyTip;
  }

  /**
   * All three setters accept null; the concrete subclass decides what each null shows.
   */
  public abstract void setSessionTitle(@Nullable String sessionTitle);

  public abstract void setSessionMeta(@Nullable ReceivedSessionViewMeta sessionMeta);

  /**
   * Kept apart from the title, so the summary can change without touching the title.
   */
  public abstract void setSummaryText(@Nullable CharSequence summaryText);
}
