/*
 * Binds the rocket launch chat item: five fixed view references and three bindable values. The
 * values are the shown text, a picture string and a click listener. The static inflate methods are
 * the entry point: they build the view tree from the item_chat_room_rocket_launch layout and
 * return an instance of this type. Setters are abstract and filled in by the generated subclass,
 * while getters return the protected fields.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class ItemChatRoomRocketLaunchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CommonSimpleDraweeView avatar;

  @NonNull
  public final TextView label;

  /**
   * showingContent is a CharSequence, not a String, so a styled Spanned can be passed in as well as
   * plain text.
   */
  @Bindable
  protected CharSequence showingContent;

  /**
   * Returns null through getChatPicture until a subclass stores a value.
   */
  @Bindable
  protected String chatPicture;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Each final view field is assigned once after the base class constructor runs.
   */
  protected ItemChatRoomRocketLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout container, LinearLayout contentLayout,
      CommonSimpleDraweeView avatar, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.label = label;
  }

  public abstract void setShowingContent(@Nullable CharSequence showingContent);

  public abstract void setChatPicture(@Nullable String chatPicture);

  @Nullable
  public CharSequence getShowingContent() {
    return showingContent;
  }

  @Nullable
  public String getChatPicture() {
    return chatPicture;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Short form used by most callers. It forwards to the four-argument overload with the library's
   * default binding component, so both paths end in the same inflateInternal call. For example,
   * inflate(inflater, parent, false) gives a new item whose layout params come from parent but
   * which is not added to it.
   */
  @NonNull
  public static ItemChatRoomRocketLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatRoomRocketLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given inflater. When attachToRoot is true, the
    // new view is added to root; when it is false, root only supplies layout params. The generic
    // argument types the returned binding.
    return ViewDataBinding.<ItemChatRoomRocketLaunchBinding>inflateInternal(inflater, LayoutIds5.item_chat_room_rocket_launch, root, attachToRoot, component);
  }
}
