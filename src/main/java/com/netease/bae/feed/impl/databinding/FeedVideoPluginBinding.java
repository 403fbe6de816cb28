/*
 * Holds the video plugin layout's play icon and rounded frame, plus one variable, the cover image
 * url. inflate creates the layout through inflateInternal with the default binding component,
 * which lets a caller get this binding directly from a LayoutInflater.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.hybrid.webview.widget.RoundedFrameLayout;

import unnamed.FeedLayoutIds;

/**
 * Binding for biz_feed_video_plugin: the rounded video frame, its play icon and the cover image url.
 */
public abstract class FeedVideoPluginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final RoundedFrameLayout rootFrame;

  @Nullable
  protected String mImageUrl;

  protected FeedVideoPluginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView playIcon, RoundedFrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playIcon = playIcon;
    this.rootFrame = rootFrame;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  /**
   * Returns mImageUrl as stored, which is null until it has been assigned.
   */
  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  /**
   * root may be null. With attachToRoot false, the caller adds getRoot() to a parent itself.
   */
  @NonNull
  public static FeedVideoPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FeedVideoPluginBinding>inflateInternal(inflater, FeedLayoutIds.biz_feed_video_plugin, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
