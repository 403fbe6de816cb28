/*
 * Binds one feed post row: nineteen final view references for the avatar, name, time, content,
 * media, like, comment and share parts, plus six bindable inputs that the row's layout expressions
 * read. Each input has only an abstract setter, implemented by the concrete binding that inflate
 * returns. All six are boxed types, so null is a legal value for each and is what any unset input
 * holds. A binding reused for another post keeps the previous post's value in any input that is
 * not set again.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.FamilyTagView;

import com.netease.appcommon.ui.AnimatedImageView;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.feed.meta.feed.FeedsPostMeta;

import unnamed.FeedLayoutIds;

import widget.ChatupIcon;

public abstract class FeedsItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ChatupIcon chatupIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FamilyTagView familyTag;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * This field is separate from the binding's getRoot(), although both may refer to the same view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AnimatedImageView animatedImage;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final LinearLayout likeItemFeedsLayout;

  @NonNull
  public final LinearLayout mediaItemFeeds;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView shareText;

  @Bindable
  protected FeedsPostMeta feedsPost;

  /**
   * In layout expressions, data binding unboxes a null Boolean as false and a null Long or Integer
   * as 0, so an unset input reads as that default.
   */
  @Bindable
  protected Boolean isFollowed;

  @Bindable
  protected Long userId;

  @Bindable
  protected Long postId;

  @Bindable
  protected Boolean isLiked;

  @Bindable
  protected Integer count;

  protected FeedsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, ImageView image, ChatupIcon chatupIcon, TextView nameText,
      LinearLayout infoLayout, TextView timeText, FamilyTagView familyTag, TextView contentText,
      AppCompatImageView moreImage, FrameLayout videoContainer, ConstraintLayout root,
      AnimatedImageView animatedImage, TextView likeText, LinearLayout likeItemFeedsLayout,
      LinearLayout mediaItemFeeds, ImageView shareImage, LinearLayout actionLayout,
      TextView commentText, TextView shareText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.image = image;
    this.chatupIcon = chatupIcon;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.timeText = timeText;
    this.familyTag = familyTag;
    this.contentText = contentText;
    this.moreImage = moreImage;
    this.videoContainer = videoContainer;
    this.root = root;
    this.animatedImage = animatedImage;
    this.likeText = likeText;
    this.likeItemFeedsLayout = likeItemFeedsLayout;
    this.mediaItemFeeds = mediaItemFeeds;
    this.shareImage = shareImage;
    this.actionLayout = actionLayout;
    this.commentText = commentText;
    this.shareText = shareText;
  }

  /**
   * The six setters may be called in any order; the next rebind reads all current values together.
   */
  public abstract void setUserId(@Nullable Long userId);

  public abstract void setFeedsPost(@Nullable FeedsPostMeta feedsPost);

  public abstract void setIsFollowed(@Nullable Boolean isFollowed);

  public abstract void setPostId(@Nullable Long postId);

  public abstract void setIsLiked(@Nullable Boolean isLiked);

  /**
   * Null is allowed here and differs from 0 only in the field; expressions that unbox it see 0.
   */
  public abstract void setCount(@Nullable Integer count);

  @NonNull
  public static FeedsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This only supplies the default component, which may be null, before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FeedsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A list parent can be passed as root with attachToRoot false, so the row gets that parent's
    // layout params without being attached to it.
    return ViewDataBinding.<FeedsItemBinding>inflateInternal(inflater, FeedLayoutIds.biz_feeds_item, root, attachToRoot, component);
  }
}
