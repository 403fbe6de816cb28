/*
 * Binds the three views of a sent audio row, a ConstraintLayout, an avatar and a duration
 * TextView, to an AudioMessage, a Long duration and a click listener. The getters read the
 * protected fields directly, and the setters are abstract, so values come in only through a
 * concrete subclass. The single-argument inflate uses the default binding component. Both paths
 * call ViewDataBinding.inflateInternal with LayoutIds2.msg_detail_audio_send_item.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.AudioMessage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds2;

public abstract class AudioSendItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CommonSimpleDraweeView avatar;

    @NonNull
    public final TextView durationText;

    /**
     * Null until a subclass setter assigns it, because the constructor only sets view fields.
     */
    @Bindable
    protected AudioMessage mAudioMessage;

    @Bindable
    protected Long mDuration;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected AudioSendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, CommonSimpleDraweeView avatar, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatar = avatar;
        this.durationText = durationText;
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
    public static AudioSendItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AudioSendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching here, so the row view comes back detached and the caller must
        // place it in a list or container.
        return ViewDataBinding.<AudioSendItemBinding>inflateInternal(inflater, LayoutIds2.msg_detail_audio_send_item, null, false,
                 component);
    }
}
