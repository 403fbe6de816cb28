/*
 * Binds a feed detail header layout to a FeedDetailViewModel and a click handler through the data
 * binding library. The constructor maps twenty views. Five LiveData values from the view model are
 * observed under local field ids 0 to 4: liked state, like count, author, feed and thread id. Each
 * setter or LiveData change ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the flags under the lock, and recomputes and writes only the view groups whose
 * bits are set, so a like toggle never touches the author views.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.AnimatedImageView;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.feed.impl.databinding.FeedDetailHeaderBinding;
import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel;
import com.netease.bae.feed.impl.meta.FeedInfo;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.bae.user.i.meta.VipInfo;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.StatusBarUtils;

import widget.ChatupIcon;

public class FeedItemBinding extends FeedDetailHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Reused across rebinds, so the four clickable views keep one listener object whose target is
     * swapped through setValue.
     */
    private ClickDelegate mClickListener;

    /**
     * Bits are 1 liked, 2 like count, 4 author, 8 feed, 16 thread id, 32 view model, 64 click
     * handler and 128 full invalidate. They are only read or changed under the instance lock.
     */
    private long mDirtyFlags;

    /**
     * Forwarding listener. setValue returns null for a null listener, so views get no listener at
     * all rather than a delegate with nothing to call.
     */
    public static class ClickDelegate implements View.OnClickListener {

        private View.OnClickListener value;

        public ClickDelegate setValue(View.OnClickListener onClickListener) {
            this.value = onClickListener;
            return onClickListener == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }

    static {
        // Views that carry no binding expression, keyed to their slot in the bindings array. Slots
        // 14 to 19 are only passed on to the superclass constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds2.nameContainer, 14);
        sparseIntArray.put(ViewIds2.photoContainer, 15);
        sparseIntArray.put(ViewIds2.bottomLine, 16);
        sparseIntArray.put(ViewIds2.divider, 17);
        sparseIntArray.put(ViewIds2.bottomTitleSpace, 18);
        sparseIntArray.put(ViewIds2.subTitle, 19);
    }

    public FeedItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Twenty slots cover the root at index 0, the bound views at 1 to 13, and the six ids from
        // the static block.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Reached for local field 4, which executeBindings registers with the thread id LiveData. Its
     * bit 16 therefore refreshes the two comment count texts.
     */
    private boolean onChangeShareCount(LiveData<Long> liveData, int fieldId) {
        // Only whole-value changes mark the binding dirty. Any other field id is reported as
        // unhandled.
        if (fieldId != FeedBindingVariables._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeFeed(LiveData<FeedInfo> liveData, int fieldId) {
        if (fieldId != FeedBindingVariables._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeLikeCount(LiveData<Long> liveData, int fieldId) {
        if (fieldId != FeedBindingVariables._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLiked(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != FeedBindingVariables._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUser(LiveData<UserBase> liveData, int fieldId) {
        if (fieldId != FeedBindingVariables._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // com.netease.bae.feed.impl.databinding.FeedDetailHeaderBinding
    public void setClickHandler(@Nullable View.OnClickListener onClickListener) {
        this.clickHandler = onClickListener;
        synchronized (this) {
            // Bit 64 appears only in the 0xc0 mask, so a new handler re-applies the listeners
            // without recomputing any text or drawable.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(FeedBindingVariables.clickHandler);
        super.requestRebind();
    }

    @Override // com.netease.bae.feed.impl.databinding.FeedDetailHeaderBinding
    public void setViewModel(@Nullable FeedDetailViewModel feedDetailViewModel) {
        this.viewModel = feedDetailViewModel;
        synchronized (this) {
            // Bit 32 is in every LiveData mask, so a new view model makes executeBindings
            // re-register all five LiveData values against it. With a null view model each
            // registration gets null, and the views fall back to defaults such as age "0".
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(FeedBindingVariables.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing the flags together means a change arriving during this
        // pass sets fresh bits and is handled in a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FeedDetailViewModel feedDetailViewModel = this.viewModel;
        View.OnClickListener onClickListener = this.clickHandler;
        String contentText;
        String commentNumberText;
        String commentCountText;
        Drawable likeDrawable;
        String ageText;
        Drawable verifyDrawable;
        int vipVisibility;
        int chatupVisibility;
        int nicknameColor;
        String likeCountText;
        String likeNumberText;
        String nicknameText;
        String avatarUrl;
        Drawable genderDrawable;
        String timeText;
        // 0xbf covers every bit except the click handler's 64, so a change to the click handler
        // alone skips all view model reads.
        if ((dirtyFlags & 0xbfL) != 0L) {
            // 0xa1 is the liked bit 1 plus view model 32 plus invalidate 128. Each later mask
            // follows the same pattern with its own LiveData bit: 0xa2, 0xa4, 0xa8 and 0xb0.
            long likedFlags = dirtyFlags & 0xa1L;
            if (likedFlags != 0L) {
                LiveData<Boolean> liveData = null;
                if (feedDetailViewModel != null) {
                    liveData = feedDetailViewModel.getDistinctLiked();
                }
                // Registration id 0 matches the liked branch in onFieldChange. Passing null drops
                // any earlier observer in that slot.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null value into false, so an unset liked state shows the plain
                // like icon.
                boolean liked = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if (likedFlags != 0L) {
                    dirtyFlags |= liked ? 524288L : 262144L;
                }
                likeDrawable = AppCompatResources.getDrawable(this.likeButton.getContext(),
                        liked ? DrawableResourceIds.icon_liked_20 : DrawableResourceIds.icon_like_20);
            } else {
                likeDrawable = null;
            }
            if ((dirtyFlags & 0xa2L) != 0L) {
                LiveData<Long> liveData2 = null;
                if (feedDetailViewModel != null) {
                    liveData2 = feedDetailViewModel.getDistinctLikeCount();
                }
                updateLiveDataRegistration(1, liveData2);
                // Example: a count of 1234 gives likeNumberText "1234" and likeCountText set to
                // whatever formatCountSafe returns for 1234. A null value unboxes to 0.
                long safeUnbox = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
                likeCountText = NumberFormatUtils.formatCountSafe(safeUnbox);
                likeNumberText = String.valueOf(safeUnbox);
            } else {
                likeNumberText = null;
                likeCountText = null;
            }
            long userFlags = dirtyFlags & 0xa4L;
            if (userFlags != 0L) {
                LiveData<UserBase> liveData3 = null;
                if (feedDetailViewModel != null) {
                    liveData3 = feedDetailViewModel.getAuthor();
                }
                updateLiveDataRegistration(2, liveData3);
                UserBase value = liveData3 != null ? liveData3.getValue() : null;
                int userAge;
                boolean male;
                boolean realMan;
                // A null author yields a null avatar and nickname, age "0", the female icon
                // because male defaults to false, and no verify badge.
                if (value != null) {
                    avatarUrl = value.getAvatarImgUrl();
                    nicknameText = value.getNickname();
                    userAge = value.getAge();
                    male = value.isMale();
                    realMan = value.isRealMan();
                } else {
                    realMan = false;
                    avatarUrl = null;
                    nicknameText = null;
                    userAge = 0;
                    male = false;
                }
                if (userFlags != 0L) {
                    dirtyFlags |= male ? 512L : 256L;
                }
                if ((dirtyFlags & 0xa4L) != 0L) {
                    dirtyFlags |= realMan ? 2048L : 1024L;
                }
                ageText = String.valueOf(userAge);
                if (male) {
                    genderDrawable = AppCompatResources.getDrawable(this.age.getContext(), DrawableResourceIds.icon_male_16);
                } else {
                    genderDrawable = AppCompatResources.getDrawable(this.age.getContext(), DrawableResourceIds.icon_female_16);
                }
                if (realMan) {
                    verifyDrawable = AppCompatResources.getDrawable(this.nickname.getContext(), DrawableResourceIds.icon_verify_14);
                } else {
                    verifyDrawable = null;
                }
            } else {
                genderDrawable = null;
                verifyDrawable = null;
                avatarUrl = null;
                nicknameText = null;
                ageText = null;
            }
            long feedFlags = dirtyFlags & 0xa8L;
            if (feedFlags != 0L) {
                LiveData<FeedInfo> liveData4 = null;
                if (feedDetailViewModel != null) {
                    liveData4 = feedDetailViewModel.getDistinctFeed();
                }
                updateLiveDataRegistration(3, liveData4);
                FeedInfo value2 = liveData4 != null ? liveData4.getValue() : null;
                UserBase userBase;
                VipInfo vipInfo;
                long time;
                // With no feed, time 0 still goes to formatChatTime. me is false, so the chat-up
                // icon is shown. vip is false, so the VIP icon is gone and the nickname uses
                // b_100.
                if (value2 != null) {
                    contentText = value2.getContent();
                    userBase = value2.getUser();
                    vipInfo = value2.getVipInfo();
                    time = value2.getTime();
                } else {
                    contentText = null;
                    userBase = null;
                    vipInfo = null;
                    time = 0L;
                }
                boolean me;
                if (userBase != null) {
                    me = userBase.isMe();
                } else {
                    me = false;
                }
                if (feedFlags != 0L) {
                    dirtyFlags |= me ? 32768L : 16384L;
                }
                boolean vip;
                if (vipInfo != null) {
                    vip = vipInfo.isVip();
                } else {
                    vip = false;
                }
                if ((dirtyFlags & 0xa8L) != 0L) {
                    if (vip) {
                        dirtyFlags |= 131072;
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 65536;
                        dirtyFlags |= 4096;
                    }
                }
                timeText = TimeFormatter2.formatChatTime(time);
                // The chat-up icon is hidden when the feed's user is the current user.
                chatupVisibility = me ? View.GONE : View.VISIBLE;
                if (vip) {
                    nicknameColor = ViewDataBinding.getColorFromResource(this.nickname, ColorRes5.theme_100);
                } else {
                    nicknameColor = ViewDataBinding.getColorFromResource(this.nickname, ColorRes5.b_100);
                }
                vipVisibility = vip ? View.VISIBLE : View.GONE;
            } else {
                // These defaults are never written to views: every apply block below checks the
                // same mask as its compute block above.
                vipVisibility = View.VISIBLE;
                chatupVisibility = View.VISIBLE;
                contentText = null;
                timeText = null;
                nicknameColor = 0;
            }
            // Bit 16 pairs with the thread id LiveData, whose value feeds both the comment number
            // and the formatted comment count.
            if ((dirtyFlags & 0xb0L) != 0L) {
                LiveData<Long> liveData5 = null;
                if (feedDetailViewModel != null) {
                    liveData5 = feedDetailViewModel.getDistinctThreadId();
                }
                updateLiveDataRegistration(4, liveData5);
                long safeUnbox2 = ViewDataBinding.safeUnbox(liveData5 != null ? liveData5.getValue() : null);
                commentNumberText = String.valueOf(safeUnbox2);
                commentCountText = NumberFormatUtils.formatCountSafe(safeUnbox2);
            } else {
                commentNumberText = null;
                commentCountText = null;
            }
        } else {
            commentNumberText = null;
            commentCountText = null;
            vipVisibility = View.VISIBLE;
            ageText = null;
            chatupVisibility = View.VISIBLE;
            nicknameColor = 0;
            genderDrawable = null;
            avatarUrl = null;
            nicknameText = null;
            verifyDrawable = null;
            contentText = null;
            timeText = null;
            likeNumberText = null;
            likeCountText = null;
            likeDrawable = null;
        }
        // Matches a click handler change (64) or a full invalidate (128).
        long clickFlags = dirtyFlags & 0xc0L;
        ClickDelegate clickDelegate;
        // A null handler leaves clickDelegate null, which clears the four listeners set below.
        if (clickFlags != 0L && onClickListener != null) {
            ClickDelegate delegate = this.mClickListener;
            if (delegate == null) {
                delegate = new ClickDelegate();
                this.mClickListener = delegate;
            }
            clickDelegate = delegate.setValue(onClickListener);
        } else {
            clickDelegate = null;
        }
        // The nickname view is written from two sources: its text and verify badge come from the
        // author here, and its colour comes from the feed's VIP state further down.
        if ((dirtyFlags & 0xa4L) != 0L) {
            TextViewBindingAdapter.setDrawableLeft(this.age, genderDrawable);
            TextViewBindingAdapter.setText(this.age, ageText);
            BindingAdapters.setAvatarUrl(this.avatar, avatarUrl);
            TextViewBindingAdapter.setDrawableEnd(this.nickname, verifyDrawable);
            TextViewBindingAdapter.setText(this.nickname, nicknameText);
        }
        if (clickFlags != 0L) {
            this.avatar.setOnClickListener(clickDelegate);
            this.comment.setOnClickListener(clickDelegate);
            this.likeButton.setOnClickListener(clickDelegate);
            this.nickname.setOnClickListener(clickDelegate);
        }
        // Bit 128 is set only by invalidateAll. The comment icon and the top padding are therefore
        // applied only on a full invalidation; the padding is 44 dp in pixels plus the status bar
        // height.
        if ((dirtyFlags & 0x80L) != 0L) {
            BindingAdapters.setImageSelectorRtl(this.comment, AppCompatResources.getDrawable(this.comment.getContext(), DrawableResourceIds.icon_comment_20), null);
            ViewBindingAdapter.setPaddingTop(this.contentContainer, DimensionUtils.dpToPx(44.0f) + StatusBarUtils.getStatusBarHeightByView(this.contentContainer));
        }
        if ((dirtyFlags & 0xb0L) != 0L) {
            TextViewBindingAdapter.setText(this.commentCount, commentCountText);
            TextViewBindingAdapter.setText(this.commentNumber, commentNumberText);
        }
        if ((dirtyFlags & 0xa8L) != 0L) {
            TextViewBindingAdapter.setText(this.content, contentText);
            this.chatupIcon.setVisibility(chatupVisibility);
            this.vipIcon.setVisibility(vipVisibility);
            this.nickname.setTextColor(nicknameColor);
            TextViewBindingAdapter.setText(this.time, timeText);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            BindingAdapters.setImageSelectorRtl(this.likeButton, likeDrawable, null);
        }
        if ((dirtyFlags & 0xa2L) != 0L) {
            TextViewBindingAdapter.setText(this.likeCount, likeCountText);
            TextViewBindingAdapter.setText(this.likeNumber, likeNumberText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 128, which every apply mask includes, so the next pass recomputes and
            // writes every view.
            this.mDirtyFlags = 128L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateLiveDataRegistration calls: 0 liked, 1 like count, 2 author,
        // 3 feed, 4 thread id.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onChangeShareCount((LiveData) object, fieldId);
                    }
                    return onChangeFeed((LiveData) object, fieldId);
                }
                return onChangeUser((LiveData) object, fieldId);
            }
            return onChangeLikeCount((LiveData) object, fieldId);
        }
        return onChangeLiked((LiveData) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false, telling the caller the variable is not part of this
        // layout.
        if (FeedBindingVariables.viewModel == variableId) {
            setViewModel((FeedDetailViewModel) variable);
        } else if (FeedBindingVariables.clickHandler != variableId) {
            return false;
        } else {
            setClickHandler((View.OnClickListener) variable);
        }
        return true;
    }

    private FeedItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indices come from mapBindings: 0 is the root ConstraintLayout, and 14 to 19 are the
        // id-only views from the static block. The 5 is the number of observed local fields.
        super(dataBindingComponent, view, 5, (TextView) bindings[4], (AvatarImage) bindings[1], (Space) bindings[16], (Space) bindings[18], (ImageView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (View) bindings[17], (ConstraintLayout) bindings[0], (ChatupIcon) bindings[5], (ImageView) bindings[3], (AnimatedImageView) bindings[10], (TextView) bindings[11], (TextView) bindings[2], (ConstraintLayout) bindings[14], (FrameLayout) bindings[15], (TextView) bindings[19], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[7]);
        // -1 marks everything dirty until invalidateAll below replaces it with bit 128.
        this.mDirtyFlags = -1L;
        // Clears the layout tags that mapBindings used to locate the bound views.
        this.age.setTag(null);
        this.avatar.setTag(null);
        this.comment.setTag(null);
        this.commentCount.setTag(null);
        this.content.setTag(null);
        this.contentContainer.setTag(null);
        this.chatupIcon.setTag(null);
        this.vipIcon.setTag(null);
        this.likeButton.setTag(null);
        this.likeCount.setTag(null);
        this.nickname.setTag(null);
        this.likeNumber.setTag(null);
        this.commentNumber.setTag(null);
        this.time.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
