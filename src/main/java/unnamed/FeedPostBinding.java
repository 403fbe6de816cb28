/*
 * Binds one feed post row: six nullable variables (two Long values, liked and followed flags, the
 * post meta and an Integer count) plus the PeriodManager opened LiveData are written into the
 * item's views. Each setter stores its value, ORs one bit into dirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears the flags under the lock and recomputes only the view
 * groups whose bit masks meet them. Bits from 0x100 upward are set on the local copy during a pass
 * to record which branch each derived boolean took, and later steps test those bits instead of the
 * booleans.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appservice.period.PeriodManager;
import com.netease.bae.feed.impl.databinding.FeedsItemBinding;
import com.netease.bae.feed.meta.feed.FeedsPostMeta;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.bae.user.i.meta.VipInfo;
import com.netease.cloudmusic.utils.BindingUtils;

public class FeedPostBinding extends FeedsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view IDs that have no binding expressions to slots 14–19 of the 20-entry bindings
     * array, so mapBindings can place them by ID; the remaining slots come from views the layout
     * tags for binding.
     */
    @Nullable
    private static final SparseIntArray SPARSE_VIEWS;
    static {
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(FeedViewIds.nick_layout, 14);
        SPARSE_VIEWS.put(FeedViewIds.family, 15);
        SPARSE_VIEWS.put(FeedViewIds.item_operation, 16);
        SPARSE_VIEWS.put(FeedViewIds.media_item_feeds, 17);
        SPARSE_VIEWS.put(FeedViewIds.comment_item_feeds_layout, 18);
        SPARSE_VIEWS.put(FeedViewIds.like_item_feeds_layout, 19);
    }
    /**
     * Starts at -1, all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll; every read and write is guarded by synchronizing on this.
     */
    private long dirtyFlags = -1L;
    /**
     * Held here rather than in the superclass; it is filled from slot 5 of the bindings array.
     */
    @NonNull
    private final android.widget.ImageView vipIcon;

    public FeedPostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns 20 slots, indexed exactly as the
        // casts in the private constructor expect.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, SPARSE_VIEWS));
    }
    private FeedPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable field slots; slot 0 is used for the LiveData registered
        // in executeBindings.
        super(bindingComponent, root, 1
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (widget.ChatupIcon) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (biz.zalrefen.FamilyTagView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.appcommon.ui.AnimatedImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the tags removes the binding markers that mapBindings matched on, leaving the
        // views' tags free for other uses.
        this.avatar.setTag(null);
        this.image.setTag(null);
        this.chatupIcon.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        this.moreImage.setTag(null);
        this.root.setTag(null);
        this.animatedImage.setTag(null);
        this.likeText.setTag(null);
        this.vipIcon = (android.widget.ImageView) bindings[5];
        this.vipIcon.setTag(null);
        this.shareImage.setTag(null);
        this.commentText.setTag(null);
        this.shareText.setTag(null);
        // setRootTag lets a later lookup from the root view find this binding; invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The group masks tested in executeBindings (0x82, 0x84, 0x88, 0x90, 0xc0, 0xe0,
                // 0xe1, 0x80) all include 0x80, so the next pass recomputes and writes every view,
                // including the static ones under 0x80 alone.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Branch bits are set only on executeBindings' local copy, so the field here holds
            // only setter, LiveData and invalidate bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown ID returns false so callers can tell this layout does not declare it; a value
        // of the wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
            if (BR.userId == variableId) {
                setUserId((java.lang.Long) variable);
            }
            else if (BR.postId == variableId) {
                setPostId((java.lang.Long) variable);
            }
            else if (BR.isLiked == variableId) {
                setIsLiked((java.lang.Boolean) variable);
            }
            else if (BR.feedsPost == variableId) {
                setFeedsPost((com.netease.bae.feed.meta.feed.FeedsPostMeta) variable);
            }
            else if (BR.count == variableId) {
                setCount((java.lang.Integer) variable);
            }
            else if (BR.isFollowed == variableId) {
                setIsFollowed((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setUserId(@Nullable java.lang.Long UserId) {
        // The value goes into the postId field, which executeBindings formats under mask 0x82 and
        // writes to nameText; notifyPropertyChanged informs listeners registered on this binding.
        this.postId = UserId;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userId);
        super.requestRebind();
    }
    @Override
    public void setPostId(@Nullable java.lang.Long PostId) {
        // The value goes into the userId field, formatted under mask 0x84 and written to likeText.
        this.userId = PostId;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.postId);
        super.requestRebind();
    }
    @Override
    public void setIsLiked(@Nullable java.lang.Boolean IsLiked) {
        // Bit 0x8 reselects the liked or unliked drawable for animatedImage.
        this.isLiked = IsLiked;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLiked);
        super.requestRebind();
    }
    @Override
    public void setFeedsPost(@Nullable com.netease.bae.feed.meta.feed.FeedsPostMeta FeedsPost) {
        // Bit 0x10 reruns the whole post block under mask 0x90: avatar, texts, badges and their
        // visibility.
        this.feedsPost = FeedsPost;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.feedsPost);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        // Bit 0x20 feeds the count-based visibility of chatupIcon and shareImage, masks 0xe1 and
        // 0xe0.
        this.count = Count;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setIsFollowed(@Nullable java.lang.Boolean IsFollowed) {
        // Bit 0x40 reaches moreImage under 0xc0 as well as the share and chat-up groups.
        this.isFollowed = IsFollowed;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isFollowed);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the PeriodManager opened LiveData registered in executeBindings; any
                // other slot reports no change.
                return onLiveDataChange((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChange(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Only a whole-value change, BR._all, counts; bit 0x1 then reruns the chat-up group under
        // mask 0xe1, and returning true makes the framework request a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a setter called during the pass sets bits in the
        // field and triggers another pass rather than being lost, and the local copy can collect
        // branch bits without touching the field.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Long postId = this.postId;
        java.lang.Long userId = this.userId;
        java.lang.Boolean isLiked = this.isLiked;
        FeedsPostMeta feedsPost = this.feedsPost;
        java.lang.Integer count = this.count;
        java.lang.Boolean isFollowed = this.isFollowed;
        java.lang.String postIdCount = null;
        java.lang.String userIdCount = null;
        Drawable likeDrawable = null;

        if ((dirtyFlags & 0x82L) != 0) {
            // safeUnbox turns a null Long into 0 before formatting.
            postIdCount = NumberFormatUtils.formatCountSafe(ViewDataBinding.safeUnbox(postId));
        }
        if ((dirtyFlags & 0x84L) != 0) {
            userIdCount = NumberFormatUtils.formatCountSafe(ViewDataBinding.safeUnbox(userId));
        }
        if ((dirtyFlags & 0x88L) != 0) {
            boolean liked = ViewDataBinding.safeUnbox(isLiked);
            if ((dirtyFlags & 0x88L) != 0) {
                // Bits 0x800 and 0x400 record whether the liked or unliked branch was taken.
                dirtyFlags |= liked ? 0x800L : 0x400L;
            }
            likeDrawable = liked ? AppCompatResources.getDrawable(animatedImage.getContext(), Drawables.icon_liked_20) : AppCompatResources.getDrawable(animatedImage.getContext(), Drawables.icon_like_20);
        }

        boolean isOfficial = false;
        int vipVisibility = 0;
        Drawable genderDrawable = null;
        Drawable verifyDrawable = null;
        ImplicitBase genderBackground = null;
        int contentVisibility = 0;
        java.lang.String avatarImgUrl = null;
        java.lang.String ageText = null;
        java.lang.String timeString = null;
        java.lang.String content = null;
        int nicknameColor = 0;
        java.lang.String nickname = null;
        // With a null feedsPost every read keeps its default, time 0, null content and user, not
        // VIP, yet the views are still written: the content view becomes GONE and the age text
        // becomes "0".
        if ((dirtyFlags & 0x90L) != 0) {
            long time = 0L;
            UserBase user = null;
            VipInfo vipInfo = null;
            if (feedsPost != null) {
                time = feedsPost.getTime();
                content = feedsPost.getContent();
                user = feedsPost.getUser();
                vipInfo = feedsPost.getVipInfo();
            }
            timeString = TimeFormatter2.formatChatTime(time);
            boolean contentEmpty = TextUtils.isEmpty(content);
            if ((dirtyFlags & 0x90L) != 0) {
                dirtyFlags |= contentEmpty ? 0x8000000000L : 0x4000000000L;
            }
            int gender = 0;
            int age = 0;
            java.lang.String authorUserId = null;
            if (user != null) {
                gender = user.getGender();
                age = user.getAge();
                nickname = user.getNickname();
                avatarImgUrl = user.getAvatarImgUrl();
                authorUserId = user.getUserId();
            }
            boolean isVip = false;
            if (vipInfo != null) {
                isVip = vipInfo.isVip();
            }
            if ((dirtyFlags & 0x90L) != 0) {
                dirtyFlags |= isVip ? (0x80000L | 0x200000000L) : (0x40000L | 0x100000000L);
            }
            contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
            // Only gender 1 takes the male icon and the a2_45 color; any other value, including 0
            // from a missing user, gets the female ones.
            boolean isMale = gender == 1;
            ageText = java.lang.String.valueOf(age);
            isOfficial = NumberFormatUtils.isPrivilegeUser(authorUserId);
            nicknameColor = ViewDataBinding.getColorFromResource(commentText, isVip ? Colors.theme_100 : Colors.g1);
            vipVisibility = isVip ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x90L) != 0) {
                dirtyFlags |= isMale ? (0x2000000L | 0x20000000L) : (0x1000000L | 0x10000000L);
            }
            if ((dirtyFlags & 0x90L) != 0) {
                dirtyFlags |= isOfficial ? (0x80000000L | 0x2000000000L) : (0x40000000L | 0x1000000000L);
            }
            int genderColor = ViewDataBinding.getColorFromResource(contentText, isMale ? Colors.a2_45 : Colors.a1_60);
            genderDrawable = AppCompatResources.getDrawable(contentText.getContext(), isMale ? Drawables.common_male_12 : Drawables.common_female_12);
            verifyDrawable = isOfficial ? AppCompatResources.getDrawable(image.getContext(), Drawables.feed_offical_operator) : AppCompatResources.getDrawable(image.getContext(), Drawables.common_realman_verify_16);
            genderBackground = ShapeDsl.solidColor(genderColor);
        }

        boolean countIsOne = false;
        if ((dirtyFlags & 0xe1L) != 0) {
            // Computed when any of 0x1, 0x20, 0x40 or 0x80 is dirty; a null count unboxes to 0 and
            // so is not one.
            countIsOne = ViewDataBinding.safeUnbox(count) == 1;
            if ((dirtyFlags & 0xe1L) != 0) {
                dirtyFlags |= countIsOne ? 0x2000L : 0x1000L;
            }
        }

        boolean followed = false;
        int moreVisibility = 0;
        if ((dirtyFlags & 0xe0L) != 0) {
            followed = ViewDataBinding.safeUnbox(isFollowed);
            if ((dirtyFlags & 0xe0L) != 0) {
                dirtyFlags |= followed ? 0x8000L : 0x4000L;
            }
            // Read only once 0x8000 (followed) has been set just above.
            if ((dirtyFlags & 0x8000L) != 0) {
                dirtyFlags |= countIsOne ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                dirtyFlags |= followed ? 0x8000000L : 0x4000000L;
            }
            // When only the count bit 0x20 is dirty this yields VISIBLE, but moreImage is written
            // only under 0xc0, so the value goes unused.
            moreVisibility = (dirtyFlags & 0xc0L) != 0 && followed ? View.GONE : View.VISIBLE;
        }

        boolean realMan = false;
        // Bit 0x40000000 is set above only for an author that is not official, so realMan comes
        // from the post just in that case.
        if ((dirtyFlags & 0x40000000L) != 0 && feedsPost != null) {
            realMan = feedsPost.isRealMan();
        }

        boolean countIsTwo = false;
        boolean showShare = false;
        // Bit 0x100000 means followed with a count other than 1, and 0x1000 means a count other
        // than 1; for example followed with count 3 gives showShare true, and unfollowed with
        // count 2 gives countIsTwo true.
        if ((dirtyFlags & 0x101000L) != 0) {
            int countValue = ViewDataBinding.safeUnbox(count);
            showShare = (dirtyFlags & 0x100000L) != 0 && countValue == 3;
            countIsTwo = (dirtyFlags & 0x1000L) != 0 && countValue == 2;
        }

        boolean countIsOneOrTwo = false;
        if ((dirtyFlags & 0xe1L) != 0) {
            // For example count 2 gives true and sets bit 0x200, which enables the follow check
            // for chat-up below.
            countIsOneOrTwo = countIsOne || countIsTwo;
            if ((dirtyFlags & 0xe1L) != 0) {
                dirtyFlags |= countIsOneOrTwo ? 0x200L : 0x100L;
            }
        }

        int verifyVisibility = 0;
        if ((dirtyFlags & 0x90L) != 0) {
            // official operators always show the verify badge
            if (isOfficial) {
                realMan = true;
            }
            if ((dirtyFlags & 0x90L) != 0) {
                dirtyFlags |= realMan ? 0x800000L : 0x400000L;
            }
            verifyVisibility = realMan ? View.VISIBLE : View.GONE;
        }

        boolean canChatup = false;
        if ((dirtyFlags & 0x200L) != 0) {
            // Reached only when the count is 1 or 2; canChatup becomes true just for an unfollowed
            // author.
            followed = ViewDataBinding.safeUnbox(isFollowed);
            if ((dirtyFlags & 0xe0L) != 0) {
                dirtyFlags |= followed ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                dirtyFlags |= followed ? 0x8000000L : 0x4000000L;
            }
            canChatup = !followed;
        }
        if ((dirtyFlags & 0xe1L) != 0) {
            // Example: count 2 and not followed gives true here, so bit 0x800000000 is set and the
            // period LiveData is read next.
            canChatup = countIsOneOrTwo && canChatup;
            if ((dirtyFlags & 0xe1L) != 0) {
                dirtyFlags |= canChatup ? 0x800000000L : 0x400000000L;
            }
        } else {
            canChatup = false;
        }

        // Net effect with the check further down: shareImage shows only when followed and the
        // count is 1 or 3; a followed count of 1 forces true here, and without bit 0x8000 the
        // value is cleared.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (countIsOne) {
                showShare = true;
            }
        } else {
            showShare = false;
        }

        int shareVisibility = 0;
        boolean periodClosed = false;
        if ((dirtyFlags & 0x800000000L) != 0) {
            // observe the period state so the chat-up icon refreshes when it changes
            LiveData<java.lang.Boolean> opened = PeriodManager.INSTANCE.getOpened();
            updateLiveDataRegistration(0, opened);
            // safeUnbox turns a null LiveData or a null value into false, so periodClosed is then
            // true.
            periodClosed = !ViewDataBinding.safeUnbox(opened != null ? opened.getValue() : null);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            if (!followed) {
                showShare = false;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                dirtyFlags |= showShare ? 0x20000L : 0x10000L;
            }
            shareVisibility = showShare ? View.VISIBLE : View.GONE;
        }

        int chatupVisibility = 0;
        if ((dirtyFlags & 0xe1L) != 0) {
            // For example count 1, not followed and opened true gives GONE; the same with opened
            // false or null gives VISIBLE.
            boolean showChatup = canChatup && periodClosed;
            if ((dirtyFlags & 0xe1L) != 0) {
                dirtyFlags |= showChatup ? 0x20000000000L : 0x10000000000L;
            }
            chatupVisibility = showChatup ? View.VISIBLE : View.GONE;
        }

        // Views are written under the same masks as their inputs, so a setter touches only the
        // views it affects.
        if ((dirtyFlags & 0x90L) != 0) {
            BindingAdapters.setAvatar(avatar, avatarImgUrl);
            ImageViewBindingAdapter.setImageDrawable(image, verifyDrawable);
            image.setVisibility(verifyVisibility);
            TextViewBindingAdapter.setText(timeText, content);
            timeText.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(contentText, ageText);
            BindingAdapters.setDrawableStartSized(contentText, genderDrawable, 12.0F);
            BindingUtils.setCommonBackground(contentText, genderBackground, 3.0F);
            this.vipIcon.setVisibility(vipVisibility);
            TextViewBindingAdapter.setText(commentText, nickname);
            commentText.setTextColor(nicknameColor);
            TextViewBindingAdapter.setText(this.shareText, timeString);
        }
        if ((dirtyFlags & 0xe1L) != 0) {
            chatupIcon.setVisibility(chatupVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(nameText, postIdCount);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.moreImage.setVisibility(moreVisibility);
        }
        // Runs only on a full invalidate: the fixed more icon and a corner radius of -1 on root.
        if ((dirtyFlags & 0x80L) != 0) {
            ImageView more = this.moreImage;
            BindingAdapters.setImageSelectorRtl(more, AppCompatResources.getDrawable(more.getContext(), Drawables.ic_feeds_more), null);
            BindingAdapters.setCornerRadius(this.root, -1.0F);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            BindingAdapters.setImageSelectorRtl(this.animatedImage, likeDrawable, null);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(likeText, userIdCount);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            shareImage.setVisibility(shareVisibility);
        }
    }

}
