/*
 * Holds six views: a NoticeView, two image views, two frames and a close button, plus one bindable
 * ItemViewState. There is no inflate or bind helper; an instance comes from a concrete subclass,
 * and setNoticeData is how a notice state reaches the layout.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.demo.notice.widget.NoticeView;

import unnamed.ItemViewState;

public abstract class NoticeBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final NoticeView noticeView;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final SimpleDraweeView picture;

  @Bindable
  protected ItemViewState mNoticeData;

  /**
   * avatar and picture share a type, as do bannerFrame and contentFrame, so swapped arguments
   * compile but wire the wrong views.
   */
  protected NoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, NoticeView noticeView, FrameLayout bannerFrame,
      FrameLayout contentFrame, ImageView closeButton, SimpleDraweeView picture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.noticeView = noticeView;
    this.bannerFrame = bannerFrame;
    this.contentFrame = contentFrame;
    this.closeButton = closeButton;
    this.picture = picture;
  }

  public abstract void setNoticeData(@Nullable ItemViewState noticeData);
}
