/*
 * Binds one comment row's views from a CommentInfo and a click handler through Android data
 * binding. The setters store their value, raise a dirty bit (1 for the comment, 2 for the handler)
 * and request a rebind, while invalidateAll replaces the flags with bit 4. executeBindings later
 * takes and clears the flags under the object lock. It derives text, icons, the avatar URL and VIP
 * visibility from the comment and writes only the view groups whose mask is hit.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.feed.impl.databinding.CommentItemViewBinding;
import com.netease.bae.feed.impl.detail.meta.CommentInfo;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.bae.user.i.meta.VipInfo;

public class CommentItemBinding extends CommentItemViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private DelegatingClickListener clickListenerWrapper;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Dirty bits are 1 for the comment, 2 for the click handler and 4 for full invalidation; the
     * constructor's invalidateAll overwrites this all-ones start value with 4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects seven views: 0 root layout, 1 avatar, 2 name, 3 VIP icon, 4 age, 5
        // time, 6 content. The casts in the next constructor follow this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered here, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0, (TextView) bindings[4], (AvatarImage) bindings[1], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[5], (ImageView) bindings[3]);
        this.ageView.setTag(null);
        this.avatarView.setTag(null);
        this.content.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        this.vipView.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    public void setClickHandler(@Nullable View.OnClickListener clickHandler2) {
        this.clickHandler = clickHandler2;
        // Only the flag update is locked; executeBindings reads and clears the flags under the
        // same lock.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    public void setComment(@Nullable CommentInfo comment2) {
        this.comment = comment2;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock so that a setter called during this pass raises bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CommentInfo commentInfo = this.comment;
        View.OnClickListener clickHandler2 = this.clickHandler;
        // Mask 5 means the comment changed (1) or everything was invalidated (4).
        long commentDirty = dirtyFlags & 5;
        DelegatingClickListener clickListener = null;
        String timeText;
        String nickname;
        Drawable genderDrawable;
        String ageText;
        String avatarUrl;
        int vipVisibility;
        Drawable verifyDrawable;
        if (commentDirty != 0) {
            long time;
            UserBase user;
            VipInfo vipInfo;
            // A null comment is bound as time 0 with no user or VIP info, so the row is cleared
            // rather than left stale.
            if (commentInfo != null) {
                time = commentInfo.getTime();
                user = commentInfo.getUser();
                vipInfo = commentInfo.getVipInfo();
            } else {
                time = 0;
                vipInfo = null;
                user = null;
            }
            timeText = TimeFormatter2.formatChatTime(time);
            boolean male;
            boolean realMan;
            int age;
            if (user != null) {
                nickname = user.getNickname();
                male = user.isMale();
                avatarUrl = user.getAvatarImgUrl();
                realMan = user.isRealMan();
                age = user.getAge();
            } else {
                // Without a user the age shows "0", the name and avatar are null, the female icon
                // is chosen and no verify mark is shown.
                nickname = null;
                avatarUrl = null;
                age = 0;
                male = false;
                realMan = false;
            }
            if (commentDirty != 0) {
                dirtyFlags = male ? dirtyFlags | 256 : dirtyFlags | 128;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = realMan ? dirtyFlags | 64 : dirtyFlags | 32;
            }
            boolean vip;
            if (vipInfo != null) {
                vip = vipInfo.isVip();
            } else {
                vip = false;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = vip ? dirtyFlags | 16 : dirtyFlags | 8;
            }
            // Any value other than male, including a missing user, picks the female icon, resolved
            // against the age view's context.
            genderDrawable = AppCompatResources.getDrawable(this.ageView.getContext(), male ? RDrawable.icon_male_16 : RDrawable.icon_female_16);
            verifyDrawable = realMan ? AppCompatResources.getDrawable(this.nameView.getContext(), RDrawable.icon_verify_14) : null;
            ageText = String.valueOf(age);
            // GONE rather than INVISIBLE, so the VIP icon takes no space when there is no VIP
            // info.
            vipVisibility = vip ? View.VISIBLE : View.GONE;
        } else {
            // These defaults never reach the views, because the update block below is gated by the
            // same mask 5.
            verifyDrawable = null;
            genderDrawable = null;
            timeText = null;
            nickname = null;
            ageText = null;
            avatarUrl = null;
            vipVisibility = View.VISIBLE;
        }
        long clickDirty = dirtyFlags & 6;
        // With no handler clickListener stays null, and the later listener block then removes the
        // listeners from all three views.
        if (clickDirty != 0 && clickHandler2 != null) {
            // One wrapper is created lazily and reused, and later passes only swap its delegate.
            if (this.clickListenerWrapper == null) {
                this.clickListenerWrapper = new DelegatingClickListener();
            }
            clickListener = this.clickListenerWrapper.setDelegate(clickHandler2);
        }
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.setDrawableStart(this.ageView, genderDrawable);
            TextViewBindingAdapter.setText(this.ageView, ageText);
            BindingAdapters.setAvatar(this.avatarView, avatarUrl);
            TextViewBindingAdapter.setDrawableEnd(this.nameView, verifyDrawable);
            TextViewBindingAdapter.setText(this.nameView, nickname);
            TextViewBindingAdapter.setText(this.timeView, timeText);
            this.vipView.setVisibility(vipVisibility);
        }
        if (clickDirty != 0) {
            // Avatar, content and name share one listener, so a tap on any of them reaches the
            // same handler.
            this.avatarView.setOnClickListener(clickListener);
            this.content.setOnClickListener(clickListener);
            this.nameView.setOnClickListener(clickListener);
        }
        // Bit 4 is set only by invalidateAll, so the stroke and corner radius are applied on the
        // first pass and after a full invalidation, not on every comment change.
        if ((dirtyFlags & 4) != 0) {
            AvatarImage avatar = this.avatarView;
            AvatarBindingAdapters.setAvatarStroke(avatar, 0.5f, getColorFromResource(avatar, RColor.b_5));
            BindingAdapters.setCornerRadius(this.rootLayout, -1.0f);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The list adapter (TypeBindingAdapter) hands every row its item and item click under the shared names.
        if (BR.comment == variableId || BindingVariables2.item == variableId) {
            // The casts are unchecked, so a value of another type throws ClassCastException.
            setComment((CommentInfo) variable);
        } else if (BR.clickHandler != variableId && BindingVariables2.itemClick != variableId) {
            // Unknown ids return false so the caller can tell the variable was not taken.
            variableSet = false;
        } else {
            setClickHandler((View.OnClickListener) variable);
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards clicks to a swappable delegate, which lets executeBindings keep one listener
     * instance across rebinds.
     */
    public static class DelegatingClickListener implements View.OnClickListener {
        private View.OnClickListener delegate;

        public DelegatingClickListener setDelegate(View.OnClickListener delegate2) {
            this.delegate = delegate2;
            // Returning null for a null delegate lets the caller clear the view's listener instead
            // of installing a forwarder with nothing to call.
            if (delegate2 == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.delegate.onClick(arg0);
        }
    }
}
