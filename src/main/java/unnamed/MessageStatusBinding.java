/*
 * Data binding for a team chat message row that turns a TeamMessage's send status and read state
 * into view visibilities and icons. Each of the five setters stores its variable, sets its dirty
 * bit and requests a rebind. executeBindings snapshots and clears the bits, derives each value
 * only when a bit it depends on is set, and writes only the views whose inputs changed. Bits 0x1
 * to 0x20 are inputs: show read status, image url, team message, nickname, click listener and
 * invalidate all. Higher bits record which branch each derived condition took within one pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.databinding.TeamMessageItemBinding;
import com.netease.cloudmusic.utils.ViewKtxKt;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import team.meta.TeamMessage;

public class MessageStatusBinding extends TeamMessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * One wrapper is reused across passes; it is created on the first pass that has a non-null
     * click listener.
     */
    private DebounceClickListener clickListenerWrapper;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit, so bindings are pending before the first pass; the constructor's
     * invalidateAll then narrows it to 0x20.
     */
    private long dirtyFlags = -1L;

    public MessageStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: slot 0 is the root layout, and slots 1 to 10 go to the base binding
        // through the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
        synchronized (this) {
            // 0x8 is only tested in mask 0x28, so a nickname change rebinds only the avatar url.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.nickname);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // 0x10 feeds mask 0x30, which rewraps the listener and reassigns it to the avatar and
            // the status icon.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setTeamMessage(@Nullable TeamMessage teamMessage) {
        this.teamMessage = teamMessage;
        synchronized (this) {
            // 0x4 is in masks 0x24 and 0x25, so a new message recomputes status, read icon,
            // progress, fail icon, time texts and badge.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.teamMessage);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter running during this pass
        // sets a bit in the field for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The show read status and image url setters store into the base fields flag and label,
        // which are read back here.
        Boolean showReadStatus = this.flag;
        String imageUrl = this.label;
        TeamMessage teamMessage = this.teamMessage;
        String nickname = this.nickname;
        View.OnClickListener clickListener = this.clickListener;
        // 0x25 covers show read status, team message and invalidate all, which are the inputs of
        // the badge visibility chain.
        long statusDirty = dirtyFlags & 0x25L;
        int gone = 8;
        MsgStatusEnum status;
        int notSending;
        int sending;
        int failVisibility;
        boolean remoteRead;
        String senderName;
        if (statusDirty != 0L) {
            // Sender text is taken from the message only when the message or everything changed,
            // and it is written into timeView below.
            senderName = (dirtyFlags & 0x24L) != 0L && teamMessage != null ? teamMessage.getNickname() : null;
            IMMessage raw;
            if (teamMessage != null) {
                raw = teamMessage.getRaw();
            } else {
                raw = null;
            }
            // A null message or raw IMMessage gives a null status, which counts as not sending,
            // not failed and not draft, so the badge can still be shown.
            if (raw != null) {
                status = raw.getStatus();
            } else {
                status = null;
            }
            MsgStatusEnum sendingStatus = MsgStatusEnum.sending;
            if (status != sendingStatus) {
                notSending = 1;
            } else {
                notSending = 0;
            }
            // Branch bits: 0x8000 records not sending and 0x4000 sending; later steps test 0x8000
            // to decide whether to evaluate notFail.
            if (statusDirty != 0L) {
                if (notSending != 0) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // Send and fail state feed only views written under 0x24, so a change to show read
            // status alone skips them and leaves zeros that are never written.
            long messageDirty = dirtyFlags & 0x24L;
            if (messageDirty != 0L) {
                if (status == sendingStatus) {
                    sending = 1;
                } else {
                    sending = 0;
                }
                int fail;
                if (status == MsgStatusEnum.fail) {
                    fail = 1;
                } else {
                    fail = 0;
                }
                if (messageDirty != 0L) {
                    if (sending != 0) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x24L) != 0L) {
                    dirtyFlags |= fail != 0 ? 2048L : 1024L;
                }
                // The fail icon is visible only for MsgStatusEnum.fail.
                failVisibility = fail != 0 ? View.VISIBLE : View.GONE;
            } else {
                sending = 0;
                failVisibility = 0;
            }
            long readDirty = dirtyFlags & 0x24L;
            // Remote read comes from the raw message and is false when that message is missing.
            if (readDirty != 0L) {
                if (raw != null) {
                    remoteRead = raw.isRemoteRead();
                } else {
                    remoteRead = false;
                }
                if (readDirty != 0L) {
                    if (remoteRead) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                remoteRead = false;
            }
        } else {
            sending = 0;
            failVisibility = 0;
            remoteRead = false;
            notSending = 0;
            status = null;
            senderName = null;
        }
        DebounceClickListener wrappedListener;
        // The listener is rewrapped when it changed or everything is invalidated; a null listener
        // gives a null wrapper, which is then passed to both views.
        if ((dirtyFlags & 0x30L) != 0L && clickListener != null) {
            DebounceClickListener listenerWrapper = this.clickListenerWrapper;
            if (listenerWrapper == null) {
                listenerWrapper = new DebounceClickListener();
                this.clickListenerWrapper = listenerWrapper;
            }
            wrappedListener = listenerWrapper.wrap(clickListener);
        } else {
            wrappedListener = null;
        }
        int notFail;
        // notFail is evaluated only on the not-sending branch (0x8000); on the sending branch it
        // stays 0.
        if ((dirtyFlags & 0x8000L) != 0L && status != MsgStatusEnum.fail) {
            notFail = 1;
        } else {
            notFail = 0;
        }
        boolean needShowProgress;
        // The message is asked about progress only on the sending branch (0x200000).
        if ((dirtyFlags & 0x200000L) != 0L && teamMessage != null) {
            needShowProgress = teamMessage.needShowProgress();
        } else {
            needShowProgress = false;
        }
        int read;
        // Read status is checked only on the not-remote-read branch (0x100); the remote-read case
        // sets read directly below.
        if ((dirtyFlags & 0x100L) != 0L && status == MsgStatusEnum.read) {
            read = 1;
        } else {
            read = 0;
        }
        long progressDirty = dirtyFlags & 0x24L;
        Drawable readDrawable;
        int progressVisibility;
        // Example: status sending with needShowProgress true makes the progress bar visible; any
        // other status hides it even if the message asks for progress.
        if (progressDirty != 0L) {
            if (remoteRead) {
                read = 1;
            }
            if (sending == 0) {
                needShowProgress = false;
            }
            if (progressDirty != 0L) {
                dirtyFlags |= read != 0 ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= needShowProgress ? 8192L : 4096L;
            }
            Context context;
            int iconRes;
            // The read icon is used when the status is read or the message was read remotely;
            // otherwise the unread icon is used.
            if (read != 0) {
                context = this.badgeIcon.getContext();
                iconRes = MessageDrawables.icon_msg_readed;
            } else {
                context = this.badgeIcon.getContext();
                iconRes = MessageDrawables.icon_msg_unread;
            }
            readDrawable = AppCompatResources.getDrawable(context, iconRes);
            progressVisibility = needShowProgress ? View.VISIBLE : View.GONE;
        } else {
            progressVisibility = 0;
            readDrawable = null;
        }
        long visibleDirty = dirtyFlags & 0x25L;
        // In the badge chain, a sending message forces notFail to 0, the next step requires a
        // status other than draft, and the last requires show read status. The badge therefore
        // shows only for a message that is not sending, failed or draft, and only when show read
        // status is true.
        if (visibleDirty != 0L) {
            if (notSending == 0) {
                notFail = 0;
            }
            if (visibleDirty != 0L) {
                if (notFail != 0) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            notFail = 0;
        }
        int notDraft;
        if ((dirtyFlags & 0x800000L) != 0L && status != MsgStatusEnum.draft) {
            notDraft = 1;
        } else {
            notDraft = 0;
        }
        long draftDirty = dirtyFlags & 0x25L;
        if (draftDirty != 0L) {
            if (notFail == 0) {
                notDraft = 0;
            }
            if (draftDirty != 0L) {
                if (notDraft != 0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            notDraft = 0;
        }
        boolean showBadge;
        if ((dirtyFlags & 0x80L) != 0L) {
            // safeUnbox turns a null show read status into false.
            showBadge = ViewDataBinding.safeUnbox(showReadStatus);
        } else {
            showBadge = false;
        }
        long badgeDirty = dirtyFlags & 0x25L;
        int badgeVisibility;
        // Example: status read with show read status true sets 0x8000, 0x800000 and 0x80, so
        // showBadge is true and the badge gets 0 (VISIBLE); with status sending, 0x4000 is set,
        // notFail stays 0 and the badge gets 8 (GONE).
        if (badgeDirty != 0L) {
            if (notDraft == 0) {
                showBadge = false;
            }
            if (badgeDirty != 0L) {
                dirtyFlags |= showBadge ? 131072L : 65536L;
            }
            badgeVisibility = showBadge ? 0 : gone;
        } else {
            badgeVisibility = 0;
        }
        // Views driven by the message are written only when the message or everything changed.
        if ((dirtyFlags & 0x24L) != 0L) {
            MessageBindings.bindTeamIdentity(this.nameView, teamMessage);
            this.progressBar.setVisibility(progressVisibility);
            this.statusIcon.setVisibility(failVisibility);
            MessageBindings.bindTeamTime(this.countView, teamMessage);
            ImageViewBindingAdapter.setImageDrawable(this.badgeIcon, readDrawable);
            // The sender name from the message is set as the text of timeView.
            TextViewBindingAdapter.setText(this.timeView, senderName);
        }

        if ((0x28L & dirtyFlags) != 0L) {
            // The nickname variable is passed as the avatar url.
            BindingAdapters.setAvatarUrl(this.avatarImage, nickname);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            ViewKtxKt.debounceClickListener(this.avatarImage, wrappedListener);
            ViewKtxKt.debounceClickListener(this.statusIcon, wrappedListener);
        }
        if ((0x22L & dirtyFlags) != 0L) {
            // The image url variable feeds the avatar frame of the same avatar view.
            AvatarFrameKt.bindAvatarFrameUrl(this.avatarImage, imageUrl, true);
        }
        // The fail drawable depends on no variable, so it is set only on a full invalidation
        // (0x20).
        if ((0x20L & dirtyFlags) != 0L) {
            ImageView statusIcon = this.statusIcon;
            BindingAdapters.setImageSelectorRtl(statusIcon, AppCompatResources.getDrawable(statusIcon.getContext(), MessageDrawables.ic_msg_detail_send_fail), null);
        }
        // 0x25 is the same mask that computed badgeVisibility, so the value written here is always
        // one computed in this pass.
        if ((dirtyFlags & 0x25L) != 0L) {
            this.badgeIcon.setVisibility(badgeVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * The value is stored in the label field, which is bound to the avatar frame under mask 0x22.
     */
    public void setImageUrl(@Nullable java.lang.String imageUrl) {
        this.label = imageUrl;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than OR-ing them: 0x20 is part of every mask, so it
            // alone makes the next pass refresh every view.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public void setShowReadStatus(@Nullable java.lang.Boolean showReadStatus) {
        // The value is stored in the flag field and read back in executeBindings as the badge's
        // last condition.
        this.flag = showReadStatus;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showReadStatus);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids are left unset and reported with false.
        if (BR.showReadStatus == variableId) {
            setShowReadStatus((java.lang.Boolean) variable);
        }
        else if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BR.teamMessage == variableId) {
            setTeamMessage((TeamMessage) variable);
        }
        else if (BR.nickname == variableId) {
            setNickname((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private MessageStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 10 are cast to the view types the base binding expects, in its parameter
        // order; slots 8, 9 and 10 are the ids registered in the static block.
        super(bindingComponent, root
            , 0
            , (View) bindings[10]
            , (AppCompatTextView) bindings[4]
            , (AvatarImage) bindings[2]
            , (ProgressBar) bindings[6]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (FrameLayout) bindings[9]
            );
        this.avatarImage.setTag(null);
        this.badgeIcon.setTag(null);
        this.countView.setTag(null);
        this.nameView.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // Sets bit 0x20 so the first pass binds every view.
        invalidateAll();
    }

    public static class DebounceClickListener implements android.view.View.OnClickListener {
        private View.OnClickListener delegate;
        /**
         * The same wrapper is reused for each new delegate; it returns null instead of the wrapper
         * when the delegate is null.
         */
        public MessageStatusBinding.DebounceClickListener wrap(View.OnClickListener delegate) {
            this.delegate = delegate;
            return delegate == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // Forwards the click unchanged to the last wrapped delegate.
            delegate.onClick(v);
        }
    }

    static {
        // Maps view ids to bindings slots; the private constructor casts slots 10, 8 and 9 to
        // View, FrameLayout and FrameLayout, so each id and slot pair must match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MessageIds.anchorView, 10);
        sViewsWithIds.put(MessageIds.msg_detail_send_status_view, 8);
        sViewsWithIds.put(MessageIds.teamNormalSenderRoot, 9);
        sIncludes = null;
    }
}
