/*
 * Binds a team audio item, with a container, avatar, duration text and play icon, to a
 * TeamAudioMessage, a timestamp and a click listener. The three values go in through abstract
 * setters only, since no getters are declared, and the class has no inflate factory.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import team.message.TeamAudioMessage;

public abstract class TeamAudioItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CommonSimpleDraweeView avatarView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView playIcon;

  @Bindable
  protected TeamAudioMessage audioMessage;

  /**
   * A boxed Long, so null means no timestamp, which is distinct from 0.
   */
  @Bindable
  protected Long timestamp;

  @Bindable
  protected View.OnClickListener clickListener;

  protected TeamAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, CommonSimpleDraweeView avatarView, TextView durationText,
      ImageView playIcon) {
    // The four view fields are final and set in the order received.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.avatarView = avatarView;
    this.durationText = durationText;
    this.playIcon = playIcon;
  }

  /**
   * Null is accepted, as the boxed type allows; what it shows is up to the subclass.
   */
  public abstract void setTimestamp(@Nullable Long timestamp);

  /**
   * Independent of the timestamp setter; the call order between the two is not fixed here.
   */
  public abstract void setAudioMessage(@Nullable TeamAudioMessage audioMessage);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
