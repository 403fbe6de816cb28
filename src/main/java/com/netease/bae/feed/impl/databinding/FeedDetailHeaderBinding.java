/*
 * Gives the feed detail header's views as final fields and carries two bound variables: the detail
 * page's view model and a click handler. inflate builds the header layout through
 * ViewDataBinding.inflateInternal with the default binding component, so a caller gets a ready
 * binding straight from a LayoutInflater. The views arrive in one fixed order through the
 * protected constructor and are stored unchanged. The abstract setters are implemented by the
 * concrete binding class.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.AnimatedImageView;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel;

import unnamed.FeedLayoutIds;

import widget.ChatupIcon;

/**
 * Binding for layout_feed_header, the author, text, pictures and like/comment row at the top of a
 * feed's detail page. contentContainer is the root; photoContainer takes the pictures or the video.
 */
public abstract class FeedDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView age;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final Space bottomLine;

  @NonNull
  public final Space bottomTitleSpace;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ChatupIcon chatupIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final AnimatedImageView likeButton;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout nameContainer;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView commentNumber;

  @NonNull
  public final TextView likeNumber;

  @NonNull
  public final TextView time;

  /**
   * No getter exposes this field, so it is read only inside the binding classes.
   */
  @Bindable
  protected FeedDetailViewModel viewModel;

  @Bindable
  protected View.OnClickListener clickHandler;

  /**
   * The argument order has to match the order in which the concrete binding passes the views. Nine
   * of them are TextViews, such as commentCount and content, so swapping two of them would still
   * compile but would show values in the wrong views.
   */
  protected FeedDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView age, AvatarImage avatar, Space bottomLine, Space bottomTitleSpace, ImageView comment,
      TextView commentCount, TextView content, View divider, ConstraintLayout contentContainer,
      ChatupIcon chatupIcon, ImageView vipIcon, AnimatedImageView likeButton, TextView likeCount,
      TextView nickname, ConstraintLayout nameContainer, FrameLayout photoContainer,
      TextView subTitle, TextView commentNumber, TextView likeNumber, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.avatar = avatar;
    this.bottomLine = bottomLine;
    this.bottomTitleSpace = bottomTitleSpace;
    this.comment = comment;
    this.commentCount = commentCount;
    this.content = content;
    this.divider = divider;
    this.contentContainer = contentContainer;
    this.chatupIcon = chatupIcon;
    this.vipIcon = vipIcon;
    this.likeButton = likeButton;
    this.likeCount = likeCount;
    this.nickname = nickname;
    this.nameContainer = nameContainer;
    this.photoContainer = photoContainer;
    this.subTitle = subTitle;
    this.commentNumber = commentNumber;
    this.likeNumber = likeNumber;
    this.time = time;
  }

  // No getter for the view model: the detail page calls setViewModel(viewModel) inside
  // headerInfo.apply { }, where a getViewModel() here would take the place of the page's own.
  public abstract void setViewModel(@Nullable FeedDetailViewModel viewModel);

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  /**
   * Returns the stored handler as it is, which is null until it has been assigned.
   */
  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  /**
   * When attachToRoot is true, the inflated header is added to root. When it is false, root only
   * supplies layout params, and the caller adds getRoot() to a parent itself. If root is null, no
   * layout params are generated from it.
   */
  @NonNull
  public static FeedDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set globally through
    // DataBindingUtil.setDefaultComponent, which may be null.
    return ViewDataBinding.<FeedDetailHeaderBinding>inflateInternal(inflater, FeedLayoutIds.layout_feed_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
