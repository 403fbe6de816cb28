/*
 * Holds typed references to the five views of an audio message row and the three values bound to
 * it: an AudioMessage, a Long duration and a click listener. A concrete subclass passes the views
 * into the constructor, which keeps them in final fields. The getters return the protected fields
 * as they stand, and the setters are abstract, so a getter shows a value only after a subclass has
 * stored it. Both inflate methods end in ViewDataBinding.inflateInternal with the layout
 * LayoutIds2.msg_detail_audio_item.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.AudioMessage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds2;

public abstract class AudioMessageItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CommonSimpleDraweeView avatar;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView playIcon;

    @Bindable
    protected AudioMessage mAudioMessage;

    @Bindable
    protected Long mDuration;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected AudioMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, CommonSimpleDraweeView avatar, TextView durationText,
            TextView hintText, ImageView playIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatar = avatar;
        this.durationText = durationText;
        this.hintText = hintText;
        this.playIcon = playIcon;
    }

    @Nullable
    public AudioMessage getAudioMessage() {
      return mAudioMessage;
    }

    public abstract void setAudioMessage(@Nullable AudioMessage audioMessage);

    @Nullable
    public Long getDuration() {
      return mDuration;
    }

    public abstract void setDuration(@Nullable Long duration);

    @Nullable
    public View.OnClickListener getClickListener() {
      return mClickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static AudioMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default binding component, which is null if none has been set, so both
        // overloads inflate the same way.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AudioMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the returned root is detached and not
        // added to any parent. The caller must add it to a hierarchy.
        return ViewDataBinding.<AudioMessageItemBinding>inflateInternal(inflater, LayoutIds2.msg_detail_audio_item, null, false,
                 component);
    }
}
