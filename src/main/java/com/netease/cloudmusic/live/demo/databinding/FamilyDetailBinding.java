/*
 * Holds final references to twelve views, among them an avatar, a title and subtitle, a tag view,
 * a member list and a view over the top area. It declares no bindable variables and no static
 * inflate or bind helpers, so an instance comes only from a concrete subclass constructor and
 * callers populate each view themselves.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.FamilyTagView;

import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class FamilyDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView avatarView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayoutCompat buttonView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View separator;

  @NonNull
  public final FamilyTagView tagView;

  /**
   * The list's adapter and items are supplied by the caller; this class sets neither.
   */
  @NonNull
  public final NovaRecyclerView memberList;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final CommonSimpleDraweeView togetherTalkingIconView;

  /**
   * A plain View; this class attaches no listener to it, so any click handling is set up by the
   * caller.
   */
  @NonNull
  public final View topClickView;

  /**
   * Twelve views arrive in one positional list, and several share a type: divider, separator and
   * topClickView are View, avatarView and togetherTalkingIconView match, as do titleText and
   * subtitleText, and countText and noticeText. A reorder compiles but wires the wrong views.
   */
  protected FamilyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView avatarView, View divider, AppCompatTextView titleText,
      LinearLayoutCompat buttonView, TextView countText, View separator, FamilyTagView tagView,
      NovaRecyclerView memberList, AppCompatTextView subtitleText, TextView noticeText,
      CommonSimpleDraweeView togetherTalkingIconView, View topClickView) {
    // The count is handed to ViewDataBinding, which sizes its array of observed local fields by
    // it; zero is possible when the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.divider = divider;
    this.titleText = titleText;
    this.buttonView = buttonView;
    this.countText = countText;
    this.separator = separator;
    this.tagView = tagView;
    this.memberList = memberList;
    this.subtitleText = subtitleText;
    this.noticeText = noticeText;
    this.togetherTalkingIconView = togetherTalkingIconView;
    this.topClickView = topClickView;
  }
}
