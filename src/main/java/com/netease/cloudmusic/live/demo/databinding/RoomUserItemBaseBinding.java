package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.play.gift.meta.Gift;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

/**
 * A gift message in the room chat (item_chat_room_gift): the sender's avatar, name, level, family
 * tag, medal and vip icon, a new-user badge, the gift's icon and a subtitle.
 */
public abstract class RoomUserItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView badgeView;

  @NonNull
  public final AvatarImage avatarView;

  @NonNull
  public final FamilyTagView familyTag;

  @NonNull
  public final CommonSimpleDraweeView giftIconView;

  @NonNull
  public final CommonSimpleDraweeView medalIconView;

  @NonNull
  public final ImageView vipIconView;

  @NonNull
  public final TextView nickNameView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final UserLevelView levelView;

  @Bindable
  protected Profile profile;

  @Bindable
  protected String badgeText;

  @Bindable
  protected Gift gift;

  @Bindable
  protected CharSequence subtitle;

  /**
   * The two CommonSimpleDraweeView and the three TextView arguments share types, so their order
   * must match the fields.
   */
  protected RoomUserItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeView, AvatarImage avatarView, FamilyTagView familyTag,
      CommonSimpleDraweeView giftIconView, CommonSimpleDraweeView medalIconView,
      ImageView vipIconView, TextView nickNameView, TextView subtitleView,
      UserLevelView levelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.avatarView = avatarView;
    this.familyTag = familyTag;
    this.giftIconView = giftIconView;
    this.medalIconView = medalIconView;
    this.vipIconView = vipIconView;
    this.nickNameView = nickNameView;
    this.subtitleView = subtitleView;
    this.levelView = levelView;
  }
}
