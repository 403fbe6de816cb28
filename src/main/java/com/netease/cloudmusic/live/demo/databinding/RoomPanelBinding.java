/*
 * Gathers the views of a room panel layout, twenty-three in all. They are five text views, ten
 * icons, two drawee images, a barrier, a frame and four ConstraintLayout panels, passed once to
 * the constructor and held as final fields. It also holds six bindable variables: a click listener
 * and view models for chat, room detail, mic state, mic queue and play center. The click listener
 * and four of the view models each pair an abstract setter with a getter that returns the
 * protected field. No inflate or bind helper is declared, so instances come only through a
 * subclass constructor.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel;
import com.netease.cloudmusic.live.demo.mic.apply.PartyMicQueueViewModel;
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class RoomPanelBinding extends ViewDataBinding {
    /**
     * A Barrier is a ConstraintLayout helper that places itself at the outer edge of the views it
     * references and draws nothing itself.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatImageView badgeIcon;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final ConstraintLayout topPanel;
    @NonNull
    public final CommonSimpleDraweeView coverImage;
    @NonNull
    public final ConstraintLayout bottomPanel;
    @NonNull
    public final CommonSimpleDraweeView avatarImage;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final AppCompatImageView micIcon;
    @NonNull
    public final AppCompatImageView muteIcon;
    @NonNull
    public final ConstraintLayout cardPanel;
    @NonNull
    public final AppCompatImageView voiceIcon;
    @NonNull
    public final ConstraintLayout footerPanel;
    @NonNull
    public final AppCompatImageView giftIcon;
    @NonNull
    public final AppCompatImageView heartIcon;
    @NonNull
    public final AppCompatImageView starIcon;
    @NonNull
    public final AppCompatImageView crownIcon;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final TextView label;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected PlayCenterViewModel playCenterViewModel;
    @Bindable
    protected ChatViewModel chatViewModel;
    @Bindable
    protected RoomDetailViewModel roomDetailViewModel;
    @Bindable
    protected MicViewModel micViewModel;
    /**
     * Reached through setMicApplyState and getMicApplyState, whose names differ from the
     * PartyMicQueueViewModel type they carry.
     */
    @Bindable
    protected PartyMicQueueViewModel micApplyState;

    /**
     * Arguments follow the field declaration order exactly. Many share the type AppCompatImageView
     * or AppCompatTextView, so swapping two of them still compiles but ties a field to the wrong
     * view.
     */
    protected RoomPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, AppCompatTextView nameText, AppCompatTextView timeText,
        AppCompatImageView badgeIcon, AppCompatTextView countText, AppCompatTextView hintText,
        ConstraintLayout topPanel, CommonSimpleDraweeView coverImage,
        ConstraintLayout bottomPanel, CommonSimpleDraweeView avatarImage, ImageView closeIcon,
        AppCompatImageView micIcon, AppCompatImageView muteIcon, ConstraintLayout cardPanel,
        AppCompatImageView voiceIcon, ConstraintLayout footerPanel, AppCompatImageView giftIcon,
        AppCompatImageView heartIcon, AppCompatImageView starIcon, AppCompatImageView crownIcon,
        FrameLayout frame, AppCompatImageView statusIcon, TextView label) {
        // Java requires this super call before any field assignment; it hands the component, root
        // view and local field count to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.nameText = nameText;
        this.timeText = timeText;
        this.badgeIcon = badgeIcon;
        this.countText = countText;
        this.hintText = hintText;
        this.topPanel = topPanel;
        this.coverImage = coverImage;
        this.bottomPanel = bottomPanel;
        this.avatarImage = avatarImage;
        this.closeIcon = closeIcon;
        this.micIcon = micIcon;
        this.muteIcon = muteIcon;
        this.cardPanel = cardPanel;
        this.voiceIcon = voiceIcon;
        this.footerPanel = footerPanel;
        this.giftIcon = giftIcon;
        this.heartIcon = heartIcon;
        this.starIcon = starIcon;
        this.crownIcon = crownIcon;
        this.frame = frame;
        this.statusIcon = statusIcon;
        this.label = label;
    }

    /**
     * The setters are abstract and declared in a different order from the fields. Each getter
     * returns its protected field, which stays null until assigned.
     */
    public abstract void setChatViewModel(@Nullable ChatViewModel chatViewModel);

    @Nullable
    public ChatViewModel getChatViewModel() {
        return chatViewModel;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setRoomDetailViewModel(@Nullable RoomDetailViewModel roomDetailViewModel);

    @Nullable
    public RoomDetailViewModel getRoomDetailViewModel() {
        return roomDetailViewModel;
    }

    public abstract void setMicViewModel(@Nullable MicViewModel micViewModel);

    @Nullable
    public MicViewModel getMicViewModel() {
        return micViewModel;
    }

    public abstract void setMicApplyState(@Nullable PartyMicQueueViewModel micApplyState);

    @Nullable
    public PartyMicQueueViewModel getMicApplyState() {
        return micApplyState;
    }
}
