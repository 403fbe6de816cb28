/*
 * Holds every view of the masked-match card and the one string its layout binds, content. The
 * constructor keeps all fifteen views in final fields. This class sets no adapter on the two
 * RecyclerViews, for tags and topics; it only exposes them. content is changed through the
 * abstract setter a concrete subclass implements, and getContent reads back the stored value.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Layout binding for the masked-match profile card (message_mask_match_card): the other user's
 * avatar, age and job, the match ratio, their tags, and the recommended topics with their title
 * and icon. The topic views are shown while content (the shared question line) is empty.
 */
public abstract class MaskMatchCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView age;

  @NonNull
  public final CommonSimpleDraweeView avatar;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final View horizonview;

  @NonNull
  public final TextView job;

  @NonNull
  public final TextView matchD;

  @NonNull
  public final ImageView matchIv;

  @NonNull
  public final TextView matchRatio;

  @NonNull
  public final ImageView tagIv;

  @NonNull
  public final TextView tagTv;

  /**
   * The tag and topic lists are separate RecyclerViews, so setting up one does nothing to the
   * other.
   */
  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  @NonNull
  public final ImageView userIv;

  /**
   * Starts null and holds whatever setContent last stored. getContent returns that value
   * unchanged, null included.
   */
  @Bindable
  protected String content;

  protected MaskMatchCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView age, CommonSimpleDraweeView avatar, ConstraintLayout card, View horizonview,
      TextView job, TextView matchD, ImageView matchIv, TextView matchRatio, ImageView tagIv,
      TextView tagTv, RecyclerView tagsRecyclerView, ImageView tipIcon, TextView topicTitle,
      RecyclerView topicsRecyclerView, ImageView userIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.avatar = avatar;
    this.card = card;
    this.horizonview = horizonview;
    this.job = job;
    this.matchD = matchD;
    this.matchIv = matchIv;
    this.matchRatio = matchRatio;
    this.tagIv = tagIv;
    this.tagTv = tagTv;
    this.tagsRecyclerView = tagsRecyclerView;
    this.tipIcon = tipIcon;
    this.topicTitle = topicTitle;
    this.topicsRecyclerView = topicsRecyclerView;
    this.userIv = userIv;
  }

  @Nullable
  public String getContent() {
    return content;
  }

  /**
   * Null and an empty string are distinct values here. The layout's own expression decides how
   * each is shown.
   */
  public abstract void setContent(@Nullable String content);
}
