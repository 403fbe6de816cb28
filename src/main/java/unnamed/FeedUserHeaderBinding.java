/*
 * Binds a feed detail header from a FeedDetailViewModel, a click listener and an alpha value. The
 * header shows the author's avatar, nickname with verify badge, age with gender icon, a VIP icon,
 * a chat-up icon and back/more buttons. Each setter, and each LiveData change routed through
 * onFieldChange, ORs one bit into mDirtyFlags and requests a rebind. executeBindings snapshots and
 * clears those bits, then recomputes and reapplies only the groups whose inputs are marked. The
 * author LiveData is registered in slot 0 and the distinct-feed LiveData in slot 1 whenever their
 * groups are rebound, so later value changes re-enter through onFieldChange.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.feed.impl.databinding.FeedUserHeaderLayoutBinding;
import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel;
import com.netease.bae.feed.impl.meta.FeedInfo;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.bae.user.i.meta.VipInfo;
import com.netease.cloudmusic.utils.StatusBarUtils;

import widget.ChatupIcon;

public class FeedUserHeaderBinding extends FeedUserHeaderLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        // These views have ids but no expressions; they land at indices 9 and 10 of the bindings
        // array.
        sViewIdMap.put(ViewIds2.title, 9);
        sViewIdMap.put(ViewIds2.bottomLine, 10);
    }

    /**
     * Created lazily and kept across rebinds, so the buttons receive the same listener object each
     * time.
     */
    private ClickDelegate mClickDelegate;

    /**
     * Input bits: 0x1 author data, 0x2 feed data, 0x4 viewModel, 0x8 clickHandler, 0x10 alpha,
     * 0x20 full invalidation. Higher bits are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FeedUserHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, sViewIdMap));
    }

    private boolean onFeedInfoChanged(LiveData<FeedInfo> feedInfo, int fieldId) {
        // Only a whole-object change marks the feed group dirty; any other field id returns false
        // and causes no rebind.
        if (fieldId == FeedBindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onUserInfoChanged(LiveData<UserBase> author, int fieldId) {
        // The same rule applies to the author LiveData, which marks bit 0x1.
        if (fieldId == FeedBindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAlpha(@Nullable Float value) {
        // Stores the value, marks bit 0x10, notifies property observers and schedules a rebind.
        // The click handler and view model setters follow the same steps with bits 0x8 and 0x4.
        this.alpha = value;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(FeedBindingVariables.alpha);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener value) {
        this.clickHandler = value;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(FeedBindingVariables.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FeedDetailViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(FeedBindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the variables once into locals, so the whole pass works from one snapshot.
        FeedDetailViewModel viewModel = this.viewModel;
        View.OnClickListener clickHandler = this.clickHandler;
        Float alpha = this.alpha;
        String uAgeStr;
        Drawable drawableEnd;
        Drawable verifyDrawable;
        FeedInfo liveDataValue;
        boolean isVip;
        String feedUserHead;
        String userNickName;
        // 0x37 covers author, feed, viewModel, alpha and full invalidation, the bits that require
        // LiveData values to be read.
        if ((dirtyFlags & 0x37L) != 0L) {
            // 0x25 is author, viewModel or full invalidation. For example, changing only alpha
            // (0x10) skips this block and leaves the author views untouched.
            long authorFlags = dirtyFlags & 0x25L;
            if (authorFlags != 0L) {
                LiveData<UserBase> viewModelAuthorLiveData;
                if (viewModel != null) {
                    // read viewModel.author
                    viewModelAuthorLiveData = viewModel.getAuthor();
                } else {
                    viewModelAuthorLiveData = null;
                }
                // Registers slot 0 on the current author LiveData; with a null view model the
                // registration is null.
                updateLiveDataRegistration(0, viewModelAuthorLiveData);
                UserBase author;
                if (viewModelAuthorLiveData != null) {
                    author = viewModelAuthorLiveData.getValue();
                } else {
                    author = null;
                }
                int uAge;
                boolean isMale;
                boolean isRealMan;
                // With no author, the age shows "0", the female icon and no verify badge, and the
                // avatar URL and nickname are null.
                if (author != null) {
                    feedUserHead = author.getAvatarImgUrl();
                    userNickName = author.getNickname();
                    uAge = author.getAge();
                    isMale = author.isMale();
                    isRealMan = author.isRealMan();
                } else {
                    isRealMan = false;
                    uAge = 0;
                    isMale = false;
                    feedUserHead = null;
                    userNickName = null;
                }
                if (authorFlags != 0L) {
                    dirtyFlags |= isMale ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x25L) != 0L) {
                    dirtyFlags |= isRealMan ? 0x20000L : 0x10000L;
                }
                // An age of 23 becomes the text "23".
                uAgeStr = String.valueOf(uAge);
                // A male author gets the male icon and anyone else gets the female icon; it is
                // applied below as the age view's start drawable.
                drawableEnd = isMale ? AppCompatResources.getDrawable(ageView.getContext(), DrawableResourceIds.icon_male_16)
                        : AppCompatResources.getDrawable(ageView.getContext(), DrawableResourceIds.icon_female_16);
                verifyDrawable = isRealMan ? AppCompatResources.getDrawable(nicknameView.getContext(), DrawableResourceIds.icon_verify_14) : null;
            } else {
                uAgeStr = null;
                drawableEnd = null;
                verifyDrawable = null;
                feedUserHead = null;
                userNickName = null;
            }
            // 0x36 is feed, viewModel, alpha or full invalidation. The feed is reread on alpha
            // changes because VIP and chat-up visibility combine it with alpha.
            long feedFlags = dirtyFlags & 0x36L;
            if (feedFlags != 0L) {
                LiveData<FeedInfo> viewModelDistinctFeedLiveData;
                if (viewModel != null) {
                    // read viewModel.distinctFeed
                    viewModelDistinctFeedLiveData = viewModel.getDistinctFeed();
                } else {
                    viewModelDistinctFeedLiveData = null;
                }
                // Slot 1 is the distinct feed, matching case 1 in onFieldChange.
                updateLiveDataRegistration(1, viewModelDistinctFeedLiveData);
                if (viewModelDistinctFeedLiveData != null) {
                    liveDataValue = viewModelDistinctFeedLiveData.getValue();
                } else {
                    liveDataValue = null;
                }
                VipInfo feedVip;
                // A missing feed or missing VipInfo counts as not VIP.
                if (liveDataValue != null) {
                    feedVip = liveDataValue.getVipInfo();
                } else {
                    feedVip = null;
                }
                if (feedVip != null) {
                    isVip = feedVip.isVip();
                } else {
                    isVip = false;
                }
                if (feedFlags != 0L) {
                    dirtyFlags |= isVip ? 0x80000L : 0x40000L;
                }
            } else {
                liveDataValue = null;
                isVip = false;
            }
        } else {
            liveDataValue = null;
            uAgeStr = null;
            drawableEnd = null;
            verifyDrawable = null;
            feedUserHead = null;
            isVip = false;
            userNickName = null;
        }
        ClickDelegate clickDelegate;
        // The delegate is refreshed only when the click handler or a full invalidation is marked.
        // A null handler leaves clickDelegate null, which clears the listeners on the four views.
        if ((dirtyFlags & 0x28L) != 0L && clickHandler != null) {
            ClickDelegate delegate = mClickDelegate;
            if (delegate == null) {
                delegate = new ClickDelegate();
                mClickDelegate = delegate;
            }
            clickDelegate = delegate.setListener(clickHandler);
        } else {
            clickDelegate = null;
        }
        float liveDataAlpha;
        boolean isAlphaVisible;
        int visibility;
        if ((dirtyFlags & 0x36L) != 0L) {
            // read safeUnbox(alpha) > 0
            liveDataAlpha = ViewDataBinding.safeUnbox(alpha);
            isAlphaVisible = liveDataAlpha > 0.0F;
            if ((dirtyFlags & 0x30L) != 0L) {
                dirtyFlags |= isAlphaVisible ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x36L) != 0L) {
                if (isAlphaVisible) {
                    // 0x2000 records that alpha is positive and gates the lookup of the feed's
                    // user below; for a non-positive alpha that lookup is skipped.
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                // Fading uses INVISIBLE, so the age, avatar and nickname keep their space.
                visibility = isAlphaVisible ? View.VISIBLE : View.INVISIBLE;
            } else {
                visibility = 0;
            }
        } else {
            liveDataAlpha = 0.0F;
            isAlphaVisible = false;
            visibility = 0;
        }
        boolean isNotMe;
        // A missing feed or user counts as not the current user, so isNotMe becomes true.
        if ((dirtyFlags & 0x2000L) != 0L) {
            UserBase feedUser;
            if (liveDataValue != null) {
                feedUser = liveDataValue.getUser();
            } else {
                feedUser = null;
            }
            // read !feedUser.isMe()
            isNotMe = !(feedUser != null ? feedUser.isMe() : false);
        } else {
            isNotMe = false;
        }
        long vipFlags = dirtyFlags & 0x36L;
        int vipVisibility;
        if (vipFlags != 0L) {
            boolean showVip;
            // VIP needs both a VIP feed and a positive alpha. Otherwise the icon is GONE and takes
            // no space; a VIP feed at alpha 0 gives GONE.
            if (isVip) {
                showVip = isAlphaVisible;
            } else {
                showVip = false;
            }
            if (vipFlags != 0L) {
                dirtyFlags |= showVip ? 0x800L : 0x400L;
            }
            vipVisibility = showVip ? View.VISIBLE : View.GONE;
        } else {
            vipVisibility = 0;
        }
        long chatupFlags = dirtyFlags & 0x36L;
        int chatupVisibility;
        if (chatupFlags != 0L) {
            // A non-positive alpha hides the chat-up icon whatever the user is. At alpha 0.8 it
            // shows on someone else's feed and is INVISIBLE on the user's own.
            if (!isAlphaVisible) {
                isNotMe = false;
            }
            if (chatupFlags != 0L) {
                dirtyFlags |= isNotMe ? 0x8000L : 0x4000L;
            }
            chatupVisibility = isNotMe ? View.VISIBLE : View.INVISIBLE;
        } else {
            chatupVisibility = 0;
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // View.setAlpha exists only from API 11, so older builds get the visibility change
            // without the fade.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                ageView.setAlpha(liveDataAlpha);
                userInfoLayout.setAlpha(liveDataAlpha);
                avatarView.setAlpha(liveDataAlpha);
                chatupIcon.setAlpha(liveDataAlpha);
            }
            ageView.setVisibility(visibility);
            avatarView.setVisibility(visibility);
            nicknameView.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            // The gender icon goes on the start side of the age text, and the verify badge on the
            // end side of the nickname.
            BindingAdapters.setDrawableStart(ageView, drawableEnd);
            TextViewBindingAdapter.setText(ageView, uAgeStr);
            BindingAdapters.setAvatarUrl(avatarView, feedUserHead);
            TextViewBindingAdapter.setDrawableEnd(nicknameView, verifyDrawable);
            TextViewBindingAdapter.setText(nicknameView, userNickName);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            // All four views share one delegate, so clicks reach the single handler with the
            // clicked view as argument.
            backButton.setOnClickListener(clickDelegate);
            moreButton.setOnClickListener(clickDelegate);
            avatarView.setOnClickListener(clickDelegate);
            nicknameView.setOnClickListener(clickDelegate);
        }
        // Runs only when 0x20 is set, as the constructor's invalidateAll does. It applies the
        // ripples and the back button state, and pads the title bar by the status bar height so it
        // sits below the status bar.
        if ((dirtyFlags & 0x20L) != 0L) {
            IconBindingAdapters.setIconRippleBackground(backButton, 0x00);
            ViewUtils.setViewState(backButton, true);
            IconBindingAdapters.setIconRippleBackground(moreButton, 0x00);
            FrameLayout titleBar = this.titleBar;
            ViewBindingAdapter.setPaddingTop(titleBar, StatusBarUtils.getStatusBarHeightByView(titleBar));
        }
        if ((dirtyFlags & 0x36L) != 0L) {
            vipIcon.setVisibility(vipVisibility);
            chatupIcon.setVisibility(chatupVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set, yet every mask in executeBindings includes 0x20, so a full
            // invalidation recomputes every group.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls: 0 is the author, 1 is the distinct
        // feed.
        switch (localFieldId) {
            case 0: {
                return onUserInfoChanged((LiveData<UserBase>) object, fieldId);
            }
            case 1: {
                return onFeedInfoChanged((LiveData<FeedInfo>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        if (FeedBindingVariables.viewModel == variableId) {
            setViewModel((FeedDetailViewModel) variable);
        } else if (FeedBindingVariables.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (FeedBindingVariables.alpha == variableId) {
            setAlpha((Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private FeedUserHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots; each view is cast from its fixed index in the
        // bindings array.
        super(bindingComponent, root, 2, (TextView) bindings[7], (ImageView) bindings[1], (View) bindings[10],
                (ImageView) bindings[6], (ImageView) bindings[2], (ConstraintLayout) bindings[4],
                (TextView) bindings[9], (AvatarImage) bindings[3], (ChatupIcon) bindings[8],
                (TextView) bindings[5], (FrameLayout) bindings[0]);
        this.ageView.setTag(null);
        this.backButton.setTag(null);
        this.vipIcon.setTag(null);
        this.moreButton.setTag(null);
        this.userInfoLayout.setTag(null);
        this.avatarView.setTag(null);
        this.chatupIcon.setTag(null);
        this.nicknameView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forwards clicks to the bound click handler.
     */
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener listener;

        public ClickDelegate setListener(View.OnClickListener value) {
            listener = value;
            // Returns null for a null listener, so the view can be given no listener instead of a
            // delegate.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The listener is read at click time, so a later setListener redirects clicks without
            // touching the views.
            listener.onClick(view);
        }
    }
}
