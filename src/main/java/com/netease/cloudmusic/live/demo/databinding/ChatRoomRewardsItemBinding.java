/*
 * Holds direct references to the five views of the item_chat_room_get_rewards layout and to the
 * variables that layout binds: a click listener, a Profile, a CharSequence and a String label.
 * Callers get an instance through inflate, which delegates to fromWith with DataBindingUtil's
 * default binding component. fromWith hands the layout id to ViewDataBinding.inflateInternal and
 * casts the result. Values reach the layout through the abstract setters, which a concrete
 * subclass implements.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class ChatRoomRewardsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout rewardList;

  @NonNull
  public final CommonSimpleDraweeView avatar;

  @NonNull
  public final ChatTextView messageText;

  @Bindable
  protected View.OnClickListener mClickHandler;

  @Bindable
  protected Profile mProfile;

  @Bindable
  protected CharSequence mText;

  @Bindable
  protected String mLabel;

  /**
   * View arguments are matched to fields by position; _localFieldCount goes to ViewDataBinding,
   * which sizes its array of observed local fields by it.
   */
  protected ChatRoomRewardsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout root, LinearLayout rewardList,
      CommonSimpleDraweeView avatar, ChatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.root = root;
    this.rewardList = rewardList;
    this.avatar = avatar;
    this.messageText = messageText;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  public abstract void setLabel(@Nullable String label);

  /**
   * Inflates with no parent and attachToParent false, so the root comes back detached and the
   * caller must add it to a container.
   */
  @NonNull
  public static ChatRoomRewardsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return fromWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatRoomRewardsItemBinding fromWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast assumes this layout id maps to this binding class; any other layout would make it
    // throw ClassCastException.
    return (ChatRoomRewardsItemBinding)inflateInternal(inflater, LayoutIds5.item_chat_room_get_rewards, null, false, bindingComponent);
  }

  /**
   * Passing a parent lets the inflater build the root's layout parameters from it; attachToParent
   * true also adds the root to that parent.
   */
  @NonNull
  public static ChatRoomRewardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return fromWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatRoomRewardsItemBinding fromWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ChatRoomRewardsItemBinding)inflateInternal(inflater, LayoutIds5.item_chat_room_get_rewards, parent, attachToParent, bindingComponent);
  }
}
