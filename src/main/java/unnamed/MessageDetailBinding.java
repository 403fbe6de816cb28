/*
 * Binds one message row in a message detail list: the sender avatar, send time, send progress,
 * retry icon and read-state icon. Each setter stores its variable, sets a dirty bit and requests a
 * rebind. executeBindings later snapshots and clears those bits and updates only the views they
 * affect. The read icon shows only for an own, non-gift message that is not flagged as sending,
 * and that is either read remotely or has a raw status other than sending, fail or draft. Avatar
 * and retry clicks go through one reusable DelegatingClickListener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.databinding.MessageAvatarItemBinding;
import com.netease.bae.message.impl.message.GiftMessage;
import com.netease.bae.message.impl.message.SingleMessage;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageDetailBinding extends MessageAvatarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no bound expression; each maps to a slot from 8 to 11 in the
        // 12-entry bindings array, after slots 0 to 7 used by the tagged bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds3.msg_detail_send_status_view, 8);
        sViewsWithIds.put(ViewIds3.msg_detail_content_container, 9);
        sViewsWithIds.put(ViewIds3.icon, 10);
        sViewsWithIds.put(ViewIds3.newFemaleRealManText, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    /**
     * Created on the first bind that has a non-null listener and kept afterwards. Later binds only
     * swap its delegate, so views that already hold it follow the new listener.
     */
    private DelegatingClickListener clickListenerWrapper;

    /**
     * Dirty bits: 0x1 own, 0x2 message, 0x4 sending, 0x8 content, 0x10 clickListener and 0x20 full
     * rebind. It starts with every bit set until the constructor's invalidateAll replaces it with
     * 0x20, and it is read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;


    public MessageDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots: slot 0 is the root, 1 to 7 are tagged bound views, and 8 to
        // 11 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MessageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects in that argument position, so
        // slot numbers and argument order must stay in step with the layout or the casts throw.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[6]
            , (FrameLayout) bindings[9]
            , (AvatarImage) bindings[2]
            , (ProgressBar) bindings[4]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[11]
            );
        // Clears the binding tags that mapBindings used to locate each bound view.
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[7];
        this.contentLayout.setTag(null);
        this.avatar.setTag(null);
        this.sendProgress.setTag(null);
        this.retryIcon.setTag(null);
        this.timeText.setTag(null);
        this.readIcon.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply every expression, including the resource-only ones
        // guarded by bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. Every apply mask (0x22, 0x20, 0x28,
                // 0x30, 0x27) contains 0x20, so a full rebind refreshes every bound view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this layout does not declare returns false; a value of the wrong type for a known
        // id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.own == variableId) {
            setOwn((Boolean) variable);
        }
        else if (BR.message == variableId) {
            setMessage((SingleMessage) variable);
        }
        else if (BR.sending == variableId) {
            setSending((Boolean) variable);
        }
        else if (BR.content == variableId) {
            setContent((String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwn(@Nullable Boolean Own) {
        // Every setter here follows the same order: store the field, set its bit under the lock,
        // notify property observers, then schedule a rebind. Views change only when
        // executeBindings runs.
        this.mOwn = Own;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.own);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable SingleMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setSending(@Nullable Boolean Sending) {
        this.mSending = Sending;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sending);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives only the click wiring of the avatar and retry icon.
     */
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields, so field callbacks never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a setter that runs after this point sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean own = this.mOwn;
        SingleMessage message = this.mMessage;
        Boolean sending = this.mSending;
        String content = this.mContent;
        View.OnClickListener clickListener = this.mClickListener;
        IMMessage baseMessage;
        MsgStatusEnum status;
        boolean isSending;
        int retryIconVisibility;
        boolean remoteRead;
        Drawable readIconDrawable;
        // 0x27 covers own, message, sending and full rebind, which are all the inputs of the read
        // icon. The raw message and its remote-read flag are read only when one of them changed.
        if ((dirtyFlags & 0x27L) != 0) {
            if (message != null) {
                baseMessage = message.getRaw();
            } else {
                baseMessage = null;
            }
            // Status, retry visibility and the read drawable depend only on the message, so they
            // are computed only for 0x22. Bits set in the local copy from here on record which
            // branch was taken and steer the lazy evaluations further down.
            if ((dirtyFlags & 0x22L) != 0) {
                if (baseMessage != null) {
                    status = baseMessage.getStatus();
                } else {
                    status = null;
                }
                isSending = status == MsgStatusEnum.sending;
                boolean isFailed = status == MsgStatusEnum.fail;
                if ((dirtyFlags & 0x22L) != 0) {
                    if (isSending) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    dirtyFlags |= isFailed ? 0x80L : 0x40L;
                }
                // Example: status fail gives VISIBLE; any other status, or a null message, gives
                // GONE.
                retryIconVisibility = isFailed ? View.VISIBLE : View.GONE;
            } else {
                // When only own or sending changed, these defaults go unused, because every view
                // they feed is applied under 0x22, and status is fetched again below where it is
                // needed.
                isSending = false;
                retryIconVisibility = 0;
                status = null;
            }
            if (baseMessage != null) {
                remoteRead = baseMessage.isRemoteRead();
            } else {
                remoteRead = false;
            }
            if ((dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= remoteRead ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x27L) != 0) {
                // 0x800000 marks a remotely read message and 0x400000 an unread one; only the
                // unread case needs the send status below.
                if (remoteRead) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // remoteRead selects the read or the unread icon, and a null message counts as unread.
            readIconDrawable = (dirtyFlags & 0x22L) != 0
                    ? AppCompatResources.getDrawable(this.readIcon.getContext(),
                    remoteRead ? DrawableIds2.icon_msg_readed : DrawableIds2.icon_msg_unread) : null;
        } else {
            isSending = false;
            retryIconVisibility = 0;
            remoteRead = false;
            baseMessage = null;
            readIconDrawable = null;
            status = null;
        }
        DelegatingClickListener clickListenerDelegate;
        // A null listener leaves clickListenerDelegate null, and that null is what the avatar and
        // retry icon receive.
        if ((dirtyFlags & 0x30L) != 0 && clickListener != null) {
            DelegatingClickListener wrapper = this.clickListenerWrapper;
            if (wrapper == null) {
                wrapper = new DelegatingClickListener();
                this.clickListenerWrapper = wrapper;
            }
            // setDelegate returns the wrapper itself here because the listener is non-null.
            clickListenerDelegate = wrapper.setDelegate(clickListener);
        } else {
            clickListenerDelegate = null;
        }
        boolean notSending;
        boolean needShowProgress;
        // 0x2400000 is set when the message is unread or has status sending; only then are
        // notSending or needShowProgress needed.
        if ((dirtyFlags & 0x2400000L) != 0) {
            if ((dirtyFlags & 0x400000L) != 0) {
                // The raw message and status are fetched again because the block above leaves
                // status null when only own or sending changed.
                if (message != null) {
                    baseMessage = message.getRaw();
                }
                if (baseMessage != null) {
                    status = baseMessage.getStatus();
                }
                notSending = status != MsgStatusEnum.sending;
                if ((dirtyFlags & 0x400000L) != 0) {
                    if (notSending) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                notSending = false;
            }
            // needShowProgress() is asked of the message only while its status is sending.
            if ((dirtyFlags & 0x2000000L) != 0 && message != null) {
                needShowProgress = message.needShowProgress();
            } else {
                needShowProgress = false;
            }
        } else {
            notSending = false;
            needShowProgress = false;
        }
        int sendProgressVisibility;
        if ((dirtyFlags & 0x22L) != 0) {
            // Example: status sending with needShowProgress() true gives VISIBLE. A sending
            // message whose needShowProgress() is false, or any other status, gives GONE.
            if (!isSending) {
                needShowProgress = false;
            }
            dirtyFlags |= needShowProgress ? 0x800L : 0x400L;
            sendProgressVisibility = needShowProgress ? View.VISIBLE : View.GONE;
        } else {
            sendProgressVisibility = 0;
        }
        // neither sending nor failed
        boolean sendFinished = (dirtyFlags & 0x200000L) != 0 && status != MsgStatusEnum.fail;
        // Outside the unread case, sendFinished is forced false, because a remotely read message
        // shows its read state whatever its status.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (!notSending) {
                sendFinished = false;
            }
            if (sendFinished) {
                dirtyFlags |= 0x8000000L;
            } else {
                dirtyFlags |= 0x4000000L;
            }
        } else {
            sendFinished = false;
        }
        boolean showReadState = (dirtyFlags & 0x8000000L) != 0 && status != MsgStatusEnum.draft;
        // The status-based read state holds only for an unread message that is not sending, not
        // failed and not a draft.
        if ((dirtyFlags & 0x400000L) == 0 || !sendFinished) {
            showReadState = false;
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // A remote read always turns the read state on, whatever the status.
            if (remoteRead) {
                showReadState = true;
            }
            if (showReadState) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        } else {
            showReadState = false;
        }
        boolean ownAndShowRead;
        if ((dirtyFlags & 0x200L) != 0) {
            // safeUnbox turns a null own into false, which hides the read icon.
            ownAndShowRead = ViewDataBinding.safeUnbox(own);
        } else {
            ownAndShowRead = false;
        }
        if ((dirtyFlags & 0x27L) != 0) {
            if (!showReadState) {
                ownAndShowRead = false;
            }
            if (ownAndShowRead) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        } else {
            ownAndShowRead = false;
        }
        boolean notGift;
        if ((dirtyFlags & 0x80000L) != 0) {
            // A gift message never shows the read icon.
            notGift = !(message instanceof GiftMessage);
        } else {
            notGift = false;
        }
        if ((dirtyFlags & 0x27L) != 0) {
            if (!ownAndShowRead) {
                notGift = false;
            }
            if (notGift) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        } else {
            notGift = false;
        }
        boolean showReadIcon;
        if ((dirtyFlags & 0x8000L) != 0) {
            // The separate sending variable must also be false; safeUnbox treats null as false, so
            // a null value still lets the icon show.
            showReadIcon = !ViewDataBinding.safeUnbox(sending);
        } else {
            showReadIcon = false;
        }
        int readIconVisibility;
        // Worked example: own true, a non-gift message with status success, remoteRead false and
        // sending false passes notSending, sendFinished, showReadState, ownAndShowRead and
        // notGift. That gives VISIBLE with the unread drawable, and changing only sending to true
        // gives GONE.
        if ((dirtyFlags & 0x27L) != 0) {
            if (!notGift) {
                showReadIcon = false;
            }
            dirtyFlags |= showReadIcon ? 0x20000L : 0x10000L;
            readIconVisibility = showReadIcon ? View.VISIBLE : View.GONE;
        } else {
            readIconVisibility = 0;
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // All message-only values are applied together; bindSenderPoints, bindRealMan and
                // bindTime receive the message even when it is null.
                MessageBindings.bindSenderPoints(this.container, message);
                MessageBindings.bindRealMan(this.contentLayout, message);
                this.sendProgress.setVisibility(sendProgressVisibility);
                this.retryIcon.setVisibility(retryIconVisibility);
                MessageBindings.bindTime(this.timeText, message);
                ImageViewBindingAdapter.setImageDrawable(this.readIcon, readIconDrawable);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // The background colour, the 12.0F value and the retry drawable come only from
                // resources, so they are applied only on a full rebind.
                BindingUtils.setCommonBackground(this.contentLayout,
                        ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.contentLayout, ColorIds.b_35)), 12.0F);
                BindingAdapters.setImageSelectorRtl(this.retryIcon,
                        AppCompatResources.getDrawable(this.retryIcon.getContext(), DrawableIds2.ic_msg_detail_send_fail), null);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // The content string is passed to the avatar as its URL.
                BindingAdapters.setAvatarUrl(this.avatar, content);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // Both views get the same delegate, so one listener handles avatar and retry
                // clicks and must tell them apart by the View it receives.
                ViewKtxKt.debounceClickListener(this.avatar, clickListenerDelegate);
                ViewKtxKt.debounceClickListener(this.retryIcon, clickListenerDelegate);
        }
        if ((dirtyFlags & 0x27L) != 0) {

                // Applied on any 0x27 change, because own or sending alone can flip the read icon.
                this.readIcon.setVisibility(readIconVisibility);
        }
    }

    /** Forwards clicks to the bound listener. */
    public static class DelegatingClickListener implements View.OnClickListener {
        private View.OnClickListener delegate;

        /**
         * Returns this for a non-null delegate and null otherwise, so the caller gets null back
         * when there is nothing to forward to.
         */
        public DelegatingClickListener setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            return delegate != null ? this : null;
        }

        @Override
        public void onClick(View view) {
            // executeBindings calls setDelegate only with a non-null listener, so an installed
            // wrapper always has a delegate to call.
            this.delegate.onClick(view);
        }
    }
}
