/*
 * Binds one home-list user card: a HomeItem plus Boolean and Integer flags (gender, vip, rank,
 * live, online) and a click handler drive texts, icons, visibilities and three image slots. Each
 * setter stores its value in a field inherited from HomeItemBinding, sets one bit in mDirtyFlags
 * under the object lock and requests a rebind. executeBindings later snapshots and clears both
 * flag words, derives every display value, and touches only the views whose inputs changed. A
 * shared LiveData from PeriodManager is observed in slot 0 and reports changes through
 * onFieldChange as bit 0x1. The constructor must end with invalidateAll, whose 0x100 bit makes the
 * first pass bind every view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appservice.period.PeriodManager;
import com.netease.bae.home.impl.HomeBindingAdapters;
import com.netease.bae.home.impl.databinding.HomeItemBinding;
import com.netease.bae.home.impl.meta.AlbumExt;
import com.netease.bae.home.impl.meta.AvatarInfo;
import com.netease.bae.home.impl.meta.HomeItem;
import com.netease.bae.user.i.meta.Noble;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.bae.user.i.meta.UserInfo;
import com.netease.bae.user.i.meta.UserLevel;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

import java.util.List;

/**
 * Supplies the view references that HomeItemBinding expects and implements that class's variable
 * setters; homeItem, maleFlag, vipFlag, rank, clickListener, liveFlag and onlineFlag are fields of
 * the base class that this class writes and executeBindings reads.
 */
public class FateGoddessItemBinding extends HomeItemBinding  {

    /**
     * Passing null to mapBindings means no included sub-layouts are resolved for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are mapped here by id to binding slots,
        // so mapBindings still stores them: slot 26 is cast to a Barrier and slot 27 to a
        // Guideline in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResourceIds.tag_barrier, 26);
        sViewsWithIds.put(ViewResourceIds.guidlineRightIcon, 27);
    }
    // views
    @NonNull
    private final ImageView mboundView10;
    /**
     * Rank container; it gets a theme_10 background on a full rebind and is shown only when rank
     * equals 1.
     */
    @NonNull
    private final ConstraintLayout mboundView11;
    /**
     * Answer/busy label; it shows text and a start drawable chosen by item.getAnswer() and shares
     * the rank visibility with mboundView11.
     */
    @NonNull
    private final TextView mboundView3;
    // variables
    private ClickListenerWrapper mClickListener;
    // runtime
    private long mDirtyFlags = -1L;
    /**
     * Second flag word, used the same way for branch bits that do not fit in the first word;
     * outside executeBindings it is only ever reset to 0.
     */
    private long mDirtyFlags_1 = -1L;

    public FateGoddessItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 28-element array indexed by binding slot
        // (0 to 27), which the private constructor then casts into typed view references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FateGoddessItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single LiveData slot 0 used
        // by onFieldChange and updateLiveDataRegistration. The casts that follow must stay in the
        // parameter order of the HomeItemBinding constructor, or views end up in the wrong fields
        // or a ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (android.view.View) bindings[6]
            , (widget.ChatupIcon) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[20]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[22]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (com.netease.bae.user.i.noble.NobleLevelView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (biz.zalrefen.UserLevelView) bindings[15]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[7]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[21]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[23]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[25]
            );
        // Clears the tags that mapBindings used to locate each bound view, so the views' tags are
        // free afterwards.
        this.avatarImage.setTag(null);
        this.dividerView.setTag(null);
        this.chatupIcon.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout.setTag(null);
        this.badgeIcon.setTag(null);
        this.arrowIcon.setTag(null);
        this.levelIcon.setTag(null);
        this.frameImage.setTag(null);
        this.bubbleImage.setTag(null);
        this.nameText.setTag(null);
        // Views without a base-class field are cast from their slots and stored locally before
        // their tags are cleared.
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.ageText.setTag(null);
        this.nobleView.setTag(null);
        this.genderIcon.setTag(null);
        this.descText.setTag(null);
        this.medalImage.setTag(null);
        this.tagText.setTag(null);
        this.statusText.setTag(null);
        this.levelView.setTag(null);
        this.avatarFrame.setTag(null);
        this.giftImage.setTag(null);
        this.roomImage.setTag(null);
        this.badgeImage.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Must come after every view field is assigned, because the pass it schedules writes to
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x100, so setting only this bit
                // makes every branch run and every view be bound. The second word is cleared
                // because it holds only derived branch bits.
                mDirtyFlags = 0x100L;
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings rather than running it, so several setters called in a row
        // lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads both words under the same lock the setters use; any set bit means a pass is still
        // owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable id to its typed setter. An id this binding does not know returns
        // false, and a value of the wrong type for a known id throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (HomeBR.item == variableId) {
            setItem((com.netease.bae.home.impl.meta.HomeItem) variable);
        }
        else if (HomeBR.maleFlag == variableId) {
            setMaleFlag((java.lang.Boolean) variable);
        }
        else if (HomeBR.vipFlag == variableId) {
            setVipFlag((java.lang.Boolean) variable);
        }
        else if (HomeBR.rank == variableId) {
            setRank((java.lang.Integer) variable);
        }
        else if (HomeBR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (HomeBR.liveFlag == variableId) {
            setLiveFlag((java.lang.Boolean) variable);
        }
        else if (HomeBR.onlineFlag == variableId) {
            setOnlineFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item feeds the 0x102, 0x142 and 0x192 masks, so changing it refreshes the user texts,
     * the avatar and photo slots, and the status line.
     */
    public void setItem(@Nullable HomeItem Item) {
        // The field is stored before the bit is set, so the pass that the bit triggers reads the
        // new value.
        this.homeItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(HomeBR.item);
        super.requestRebind();
    }
    
    @Override
    public void setMaleFlag(@Nullable Boolean MaleFlag) {
        this.maleFlag = MaleFlag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(HomeBR.maleFlag);
        super.requestRebind();
    }
    @Override
    public void setVipFlag(@Nullable Boolean VipFlag) {
        this.vipFlag = VipFlag;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(HomeBR.vipFlag);
        super.requestRebind();
    }
    @Override
    public void setRank(@Nullable Integer Rank) {
        this.rank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(HomeBR.rank);
        super.requestRebind();
    }
    /**
     * Bit 0x20 makes executeBindings wrap this listener and put it on the five clickable views; a
     * null listener removes their click handling.
     */
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.clickListener = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(HomeBR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setLiveFlag(@Nullable Boolean LiveFlag) {
        this.liveFlag = LiveFlag;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(HomeBR.liveFlag);
        super.requestRebind();
    }
    @Override
    public void setOnlineFlag(@Nullable Boolean OnlineFlag) {
        this.onlineFlag = OnlineFlag;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(HomeBR.onlineFlag);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Only a whole-object change counts. It marks bit 0x1, and returning true lets the base
        // class schedule a rebind that re-runs the chat-up decision (mask 0x151).
        if (fieldId == HomeBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Each dirty bit marks a variable or derived expression that has to be rebound.
    @Override
    protected void executeBindings() {
        // Both words are copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of having its change erased.
        long dirtyFlags;
        long dirtyFlags_1;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Each input is read once into a local, so the whole pass works on one consistent set of
        // values.
        HomeItem item = this.homeItem;
        Boolean maleFlag = this.maleFlag;
        Boolean vipFlag = this.vipFlag;
        Integer rank = this.rank;
        View.OnClickListener clickListener = this.clickListener;
        Boolean liveFlag = this.liveFlag;
        Boolean onlineFlag = this.onlineFlag;
        boolean needShowNoble;
        Drawable answerDrawable;
        boolean online;
        Noble noble;
        String signature;
        String nickname;
        String userId;
        int nobleVisibility;
        int nicknameColor;
        String answerText;
        Drawable verifyDrawable;
        String avatarImgUrl;
        int levelVisibility;
        int vipVisibility;
        String uiTime;
        // 0x192 covers item, rank, onlineFlag and full rebind; all of them need the item's online
        // state for the status line.
        if ((dirtyFlags & 0x192L) != 0L) {
            // User fields are recomputed only when the item changed or on a full rebind. Otherwise
            // the defaults in the else branch are not applied, because the views that use them are
            // updated only under the same 0x102 mask.
            long itemDirty = dirtyFlags & 0x102L;
            if (itemDirty != 0L) {
                boolean answer;
                UserInfo userInfo;
                UserBase userBase;
                // A null item reads as not answering, no noble, no time text and no user data, so
                // the card shows the busy icon and busy text.
                if (item != null) {
                    answer = item.getAnswer();
                    noble = item.getNoble();
                    needShowNoble = item.needShowNoble();
                    uiTime = item.getUiTime();
                    userInfo = item.getUserInfo();
                    userBase = item.getUserBase();
                } else {
                    answer = false;
                    noble = null;
                    needShowNoble = false;
                    uiTime = null;
                    userInfo = null;
                    userBase = null;
                }
                if (itemDirty != 0L) {
                    long updatedFlags;
                    long extraFlags;
                    // Records which answer branch was taken in the local flag copy; the answer
                    // drawable and text themselves are chosen just below.
                    if (answer) {
                        updatedFlags = dirtyFlags | 0x10000L;
                        extraFlags = 1125899906842624L;
                    } else {
                        updatedFlags = dirtyFlags | 0x8000L;
                        extraFlags = 562949953421312L;
                    }
                    dirtyFlags = updatedFlags | extraFlags;
                }
                if ((dirtyFlags & 0x102L) != 0L) {
                    long updatedFlags;
                    long extraFlags;
                    // Records the noble branch. The false branch sets the bit that the user-level
                    // lookup further down tests, so the level is read only when the level view
                    // will be shown.
                    if (needShowNoble) {
                        updatedFlags = dirtyFlags | 0x400000L | 0x40000000000000L;
                        extraFlags = 4611686018427387904L;
                    } else {
                        updatedFlags = dirtyFlags | 0x200000L | 0x20000000000000L;
                        extraFlags = 2305843009213693952L;
                    }
                    dirtyFlags = updatedFlags | extraFlags;
                }
                // answer=true picks icon_answer and the available string; false or a null item
                // picks icon_busy and the busy string.
                answerDrawable = answer ? AppCompatResources.getDrawable(mboundView3.getContext(), DrawableResourceIds.icon_answer)
                        : AppCompatResources.getDrawable(mboundView3.getContext(), DrawableResourceIds.icon_busy);
                if (answer) {
                    answerText = mboundView3.getResources().getString(StringResourceIds.fate_goddessAvailable);
                } else {
                    answerText = mboundView3.getResources().getString(StringResourceIds.fate_goddessBusy);
                }
                // The noble view and the level view are mutually exclusive: needShowNoble true
                // shows nobleView and hides levelView, false does the reverse.
                nobleVisibility = needShowNoble ? View.VISIBLE : View.GONE;
                levelVisibility = needShowNoble ? View.GONE : View.VISIBLE;
                boolean vip;
                // A null userInfo counts as not vip.
                if (userInfo != null) {
                    vip = userInfo.isVip();
                } else {
                    vip = false;
                }
                if ((dirtyFlags & 0x102L) != 0L) {
                    long vipFlags;
                    // The vip branch bits go into the second word only; they record the choice and
                    // do not change what is shown.
                    if (vip) {
                        dirtyFlags_1 |= 1L;
                        vipFlags = 256L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                        vipFlags = 128L;
                    }
                    dirtyFlags_1 |= vipFlags;
                }
                int realMan;
                // A null userBase leaves the nickname, signature, avatar URL and user id null and
                // realMan at 0, so no verification icon is shown.
                if (userBase != null) {
                    signature = userBase.getSignature();
                    avatarImgUrl = userBase.getAvatarImgUrl();
                    realMan = userBase.getRealMan();
                    userId = userBase.getUserId();
                    nickname = userBase.getNickname();
                } else {
                    realMan = 0;
                    signature = null;
                    nickname = null;
                    avatarImgUrl = null;
                    userId = null;
                }
                TextView nicknameView;
                int nicknameColorRes;
                // Both branches resolve the color against ageText, which shows the nickname:
                // theme_100 for vip users and g1 otherwise.
                if (vip) {
                    nicknameView = this.ageText;
                    nicknameColorRes = ColorResourceIds.theme_100;
                } else {
                    nicknameView = this.ageText;
                    nicknameColorRes = ColorResourceIds.g1;
                }
                nicknameColor = ViewDataBinding.getColorFromResource(nicknameView, nicknameColorRes);
                // Applied to arrowIcon: shown only for vip users.
                vipVisibility = vip ? View.VISIBLE : View.GONE;
                int realManFlag;
                // Only realMan exactly equal to 1 counts as verified; for example, 0 or 2 gives a
                // null end drawable on ageText.
                if (realMan == 1) {
                    realManFlag = 1;
                } else {
                    realManFlag = 0;
                }
                if ((dirtyFlags & 0x102L) != 0L) {
                    dirtyFlags |= realManFlag != 0 ? 4294967296L : 2147483648L;
                }
                verifyDrawable = realManFlag != 0 ? AppCompatResources.getDrawable(this.ageText.getContext(), DrawableResourceIds.ic_common_verify) : null;
            } else {
                verifyDrawable = null;
                nicknameColor = 0;
                answerDrawable = null;
                levelVisibility = View.VISIBLE;
                vipVisibility = View.VISIBLE;
                noble = null;
                needShowNoble = false;
                uiTime = null;
                answerText = null;
                signature = null;
                nickname = null;
                avatarImgUrl = null;
                userId = null;
                nobleVisibility = View.VISIBLE;
            }
            // Online state is read whenever any 0x192 bit is set, even if only rank or onlineFlag
            // changed, because the status line depends on it.
            if (item != null) {
                online = item.getOnline();
            } else {
                online = false;
            }
            if ((dirtyFlags & 0x192L) != 0L) {
                // Bit 8 of the second word marks the offline case and gates reading onlineFlag
                // below, so onlineFlag is consulted only when the item is offline.
                dirtyFlags_1 |= online ? 16L : 8L;
            }
        } else {
            avatarImgUrl = null;
            answerText = null;
            answerDrawable = null;
            vipVisibility = View.VISIBLE;
            levelVisibility = View.VISIBLE;
            nicknameColor = 0;
            needShowNoble = false;
            uiTime = null;
            verifyDrawable = null;
            online = false;
            noble = null;
            signature = null;
            nickname = null;
            userId = null;
            nobleVisibility = View.VISIBLE;
        }
        long maleDirty = dirtyFlags & 0x104L;
        int genderVisibility;
        if (maleDirty != 0L) {
            // safeUnbox turns null into false, so an unset maleFlag hides genderIcon.
            boolean showGender = ViewDataBinding.safeUnbox(maleFlag);
            if (maleDirty != 0L) {
                if (showGender) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if (!showGender) {
                genderVisibility = View.GONE;
            } else {
                genderVisibility = View.VISIBLE;
            }
        } else {
            genderVisibility = View.VISIBLE;
        }
        long vipDirty = dirtyFlags & 0x108L;
        int vipFlagVisibility;
        if (vipDirty != 0L) {
            // Same rule for vipFlag: null or false gives GONE for the three vip-related views.
            boolean showVip = ViewDataBinding.safeUnbox(vipFlag);
            if (vipDirty != 0L) {
                dirtyFlags_1 |= showVip ? 1048576L : 524288L;
            }
            if (!showVip) {
                vipFlagVisibility = View.GONE;
            } else {
                vipFlagVisibility = View.VISIBLE;
            }
        } else {
            vipFlagVisibility = View.VISIBLE;
        }
        // Only a full rebind records the badge switch state; the badge icon's visibility itself is
        // set in the full-rebind block at the end.
        long initDirty = dirtyFlags & 0x100L;
        if (initDirty != 0L && initDirty != 0L) {
            dirtyFlags_1 |= BadgeSwitch.isEnabled() ? 4194304L : 2097152L;
        }
        long rankDirty = dirtyFlags & 0x110L;
        int rankFlag;
        int rankVisibility;
        if (rankDirty != 0L) {
            // Only rank exactly 1 counts. For example, rank 2 or null gives rankFlag 0 and hides
            // mboundView11 and mboundView3.
            if (ViewDataBinding.safeUnbox(rank) == 1) {
                rankFlag = 1;
            } else {
                rankFlag = 0;
            }
            if (rankDirty != 0L) {
                dirtyFlags |= rankFlag != 0 ? 4503599627370496L : 2251799813685248L;
            }
            if (rankFlag == 0) {
                rankVisibility = View.GONE;
            } else {
                rankVisibility = View.VISIBLE;
            }
        } else {
            rankFlag = 0;
            rankVisibility = View.VISIBLE;
        }
        long periodDirty = dirtyFlags & 0x151L;
        boolean periodOpenedValue;
        if (periodDirty != 0L) {
            // Registering slot 0 on each pass that needs the value keeps the observer attached, so
            // later changes arrive through onFieldChange. A null LiveData or a null value counts
            // as not opened.
            LiveData<Boolean> periodOpened = PeriodManager.INSTANCE.getOpened();
            updateLiveDataRegistration(0, periodOpened);
            periodOpenedValue = ViewDataBinding.safeUnbox(periodOpened != null ? periodOpened.getValue() : null);
            if (periodDirty != 0L) {
                if (periodOpenedValue) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            periodOpenedValue = false;
        }
        ClickListenerWrapper clickHandler;
        // The wrapper is created or updated only when click or full-rebind bits are set and the
        // listener is non-null; otherwise null is passed, which removes the debounced click from
        // the views.
        if ((dirtyFlags & 0x120L) != 0L && clickListener != null) {
            ClickListenerWrapper wrapper = mClickListener;
            if (wrapper == null) {
                wrapper = new ClickListenerWrapper();
                mClickListener = wrapper;
            }
            clickHandler = wrapper.setListener(clickListener);
        } else {
            clickHandler = null;
        }
        boolean liveValue;
        int liveVisibility;
        if ((dirtyFlags & 0x142L) != 0L) {
            // liveFlag is read when the item, liveFlag or full-rebind bit is set, because it
            // decides both the live views and whether avatars fill the image slots.
            liveValue = ViewDataBinding.safeUnbox(liveFlag);
            if ((dirtyFlags & 0x140L) != 0L) {
                dirtyFlags |= liveValue ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x142L) != 0L) {
                dirtyFlags |= liveValue ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x80000000000L) != 0L || (dirtyFlags_1 & 0x20L) != 0L) {
                if (liveValue) {
                    dirtyFlags_1 |= 0x10000000L;
                } else {
                    dirtyFlags_1 |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x140L) != 0L) {
                // The live views (mboundView10 and avatarFrame) are updated only under 0x140, so
                // an item-only change leaves them as they were.
                liveVisibility = liveValue ? View.VISIBLE : View.GONE;
            } else {
                liveVisibility = View.VISIBLE;
            }
        } else {
            liveVisibility = View.VISIBLE;
            liveValue = false;
        }
        int level;
        // The user level is read only on the no-noble branch; a null item or null userLevel gives
        // level 0.
        if ((dirtyFlags & 0x20000000000000L) != 0L) {
            UserLevel userLevel;
            if (item != null) {
                userLevel = item.getUserLevel();
            } else {
                userLevel = null;
            }
            if (userLevel != null) {
                level = userLevel.getLevel();
            } else {
                level = 0;
            }
        } else {
            level = 0;
        }
        // Bit 0x2000 marks the period-closed branch. rankFlag is re-read here because when only
        // live data or liveFlag changed, the rank block was skipped and left rankFlag at 0, while
        // the chat-up decision below still needs it.
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (ViewDataBinding.safeUnbox(rank) == 1) {
                rankFlag = 1;
            } else {
                rankFlag = 0;
            }
            if ((dirtyFlags & 0x110L) != 0L) {
                dirtyFlags |= rankFlag != 0 ? 4503599627370496L : 2251799813685248L;
            }
        }
        boolean showStatus;
        if ((dirtyFlags_1 & 8L) != 0L) {
            showStatus = ViewDataBinding.safeUnbox(onlineFlag);
        } else {
            showStatus = false;
        }
        long periodDirty_1 = dirtyFlags & 0x151L;
        int chatupHidden;
        // chatupHidden is set when the period is opened or rank equals 1; for example,
        // opened=false and rank=1 still hides the icon.
        if (periodDirty_1 != 0L) {
            if (periodOpenedValue) {
                chatupHidden = 1;
            } else {
                chatupHidden = rankFlag;
            }
            if (periodDirty_1 != 0L) {
                if (chatupHidden != 0) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        } else {
            chatupHidden = 0;
        }
        // The level view gets the user level only when noble is not shown; it gets 0 when noble is
        // shown or when the item was not re-read.
        int displayLevel = (dirtyFlags & 0x102L) != 0L ? needShowNoble ? 0 : level : 0;
        long statusDirty = dirtyFlags & 0x192L;
        long noFirstPhotoFlag = 8388608L;
        // showStatus becomes online OR onlineFlag: the item's online state, or onlineFlag when the
        // item is offline.
        if (statusDirty != 0L) {
            if (online) {
                showStatus = true;
            }
            if (statusDirty != 0L) {
                if (showStatus) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            showStatus = false;
        }
        boolean uiTimeEmpty;
        // Bit 0x800000 marks the not-showing-status branch; only then is uiTime re-read and tested
        // for emptiness.
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (item != null) {
                uiTime = item.getUiTime();
            }
            uiTimeEmpty = TextUtils.isEmpty(uiTime);
        } else {
            uiTimeEmpty = false;
        }
        // Bit 0x8000000 marks the chat-up-not-yet-hidden branch. liveFlag is re-read because with
        // only rank or live data dirty, the liveFlag block above was skipped and left liveValue
        // false.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            liveValue = ViewDataBinding.safeUnbox(liveFlag);
            if ((dirtyFlags & 0x140L) != 0L) {
                dirtyFlags |= liveValue ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x142L) != 0L) {
                dirtyFlags |= liveValue ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x80000000000L) != 0L || (dirtyFlags_1 & 0x20L) != 0L) {
                if (liveValue) {
                    dirtyFlags_1 |= 0x10000000L;
                } else {
                    dirtyFlags_1 |= 0x8000000L;
                }
            }
        }
        long statusDirty_1 = dirtyFlags & 0x192L;
        if (statusDirty_1 != 0L) {
            // uiTimeEmpty is forced true while the user is online, so online users never get the
            // time text shown.
            if (showStatus) {
                uiTimeEmpty = true;
            }
            if (statusDirty_1 != 0L) {
                dirtyFlags |= uiTimeEmpty ? 68719476736L : 34359738368L;
            }
        } else {
            uiTimeEmpty = false;
        }
        long periodDirty_2 = dirtyFlags & 0x151L;
        int chatupVisibility;
        if (periodDirty_2 != 0L) {
            boolean hideChatup;
            // The chat-up icon is hidden when the period is opened, rank equals 1 or liveFlag is
            // true. For example, opened=false, rank=3 and live=true gives GONE; all three false
            // gives VISIBLE.
            if (chatupHidden != 0) {
                hideChatup = true;
            } else {
                hideChatup = liveValue;
            }
            if (periodDirty_2 != 0L) {
                if (hideChatup) {
                    dirtyFlags_1 |= 0x4000000L;
                } else {
                    dirtyFlags_1 |= 0x2000000L;
                }
            }
            if (hideChatup) {
                chatupVisibility = View.GONE;
            } else {
                chatupVisibility = View.VISIBLE;
            }
        } else {
            chatupVisibility = View.VISIBLE;
        }
        long avatarsDirty = 0x10000000000L & dirtyFlags;
        boolean albumVisible;
        boolean albumHidden;
        int hasAvatars;
        List<AvatarInfo> onPosAvatar;
        AlbumExt albumExt;
        // The item's on-position avatars and album extension are read only when the branch bits
        // set by the liveFlag checks ask for them; otherwise both stay null.
        if (avatarsDirty == 0L && (dirtyFlags_1 & 0x8000000L) == 0L) {
            onPosAvatar = null;
            albumExt = null;
            albumVisible = false;
            albumHidden = false;
            hasAvatars = 0;
        } else {
            if ((dirtyFlags_1 & 0x8000000L) != 0L) {
                if (item != null) {
                    albumExt = item.getAlbumExt();
                } else {
                    albumExt = null;
                }
                if (albumExt != null) {
                    albumVisible = albumExt.getVisible();
                } else {
                    albumVisible = false;
                }
                // albumHidden is the inverse of the album's visible flag, with a null album
                // counting as hidden; the two branch bits recorded here gate the photo lookups
                // below.
                albumHidden = !albumVisible;
                if ((dirtyFlags_1 & 0x8008000L) != 0L) {
                    if (albumHidden) {
                        dirtyFlags_1 |= 0x4000L;
                    } else {
                        dirtyFlags_1 |= 0x2000L;
                    }
                }
            } else {
                albumExt = null;
                albumVisible = false;
                albumHidden = false;
            }
            if (avatarsDirty != 0L) {
                if (item != null) {
                    onPosAvatar = item.getOnPosAvatar();
                } else {
                    onPosAvatar = null;
                }
                // hasAvatars only says whether the list is non-null; the list's size is checked
                // later per slot.
                if (onPosAvatar != null) {
                    hasAvatars = 1;
                } else {
                    hasAvatars = 0;
                }
            } else {
                onPosAvatar = null;
                hasAvatars = 0;
            }
        }
        // This bit marks the non-empty time branch; rankFlag is re-read so the status decision
        // below uses the real rank even when the rank block was skipped.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (ViewDataBinding.safeUnbox(rank) == 1) {
                rankFlag = 1;
            } else {
                rankFlag = 0;
            }
            if ((dirtyFlags & 0x110L) != 0L) {
                dirtyFlags |= rankFlag != 0 ? 4503599627370496L : 2251799813685248L;
            }
        }
        long statusDirty_2 = dirtyFlags & 0x192L;
        int statusVisibility;
        if (statusDirty_2 != 0L) {
            // The status text is hidden when uiTimeEmpty is true (which includes online users) or
            // rank equals 1. For example, offline, onlineFlag false, uiTime "5m" and rank 2 keeps
            // it visible.
            if (uiTimeEmpty) {
                rankFlag = 1;
            }
            if (statusDirty_2 != 0L) {
                dirtyFlags |= rankFlag != 0 ? 70368744177664L : 35184372088832L;
            }
            if (rankFlag != 0) {
                statusVisibility = View.GONE;
            } else {
                statusVisibility = View.VISIBLE;
            }
        } else {
            statusVisibility = View.VISIBLE;
        }
        long liveItemDirty = dirtyFlags & 0x142L;
        if (liveItemDirty != 0L) {
            // Avatars count only while live: with liveFlag false, hasAvatars is forced to 0 and
            // the slots fall back to album photos.
            if (!liveValue) {
                hasAvatars = 0;
            }
            if (liveItemDirty != 0L) {
                long updatedFlags_1;
                long extraFlags_1;
                // These branch bits select which avatar-count and photo lookups run below; the
                // avatar side and the photo side set disjoint bits.
                if (hasAvatars != 0) {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x4000000000L | 0x100000000000000L | 0x1000000000000000L;
                    updatedFlags_1 = dirtyFlags_1 | 0x400L;
                    extraFlags_1 = 65536L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x2000000000L | 0x80000000000000L | 0x800000000000000L;
                    updatedFlags_1 = dirtyFlags_1 | 0x200L;
                    extraFlags_1 = 32768L;
                }
                dirtyFlags_1 = updatedFlags_1 | extraFlags_1;
            }
        } else {
            hasAvatars = 0;
        }
        long avatarCountFlags = dirtyFlags & 0x1100004000100000L;
        int firstAvatarBadge;
        int secondAvatarBadge;
        int thirdSlotAvatar;
        int thirdAvatarBadge;
        int secondSlotAvatar;
        // Computes, from the avatar list size, which slots show an avatar: the second slot needs
        // more than 1, the third more than 2, and the badges need more than 0, 1 and 2. For
        // example, 2 avatars give first and second badges and leave the third slot to a photo.
        avatarCounts: {
            if (avatarCountFlags != 0L || (dirtyFlags_1 & 0x8400L) != 0L) {
                // The album is re-read here when its branch bit was set after the earlier lookup
                // was skipped.
                if ((dirtyFlags_1 & 0x8000L) != 0L) {
                    if (item != null) {
                        albumExt = item.getAlbumExt();
                    }
                    albumHidden = !(albumExt != null ? albumExt.getVisible() : albumVisible);
                    if ((dirtyFlags_1 & 0x8008000L) != 0L) {
                        if (albumHidden) {
                            dirtyFlags_1 |= 0x4000L;
                        } else {
                            dirtyFlags_1 |= 0x2000L;
                        }
                    }
                }
                if (avatarCountFlags != 0L || (dirtyFlags_1 & 0x400L) != 0L) {
                    if (item != null) {
                        onPosAvatar = item.getOnPosAvatar();
                    }
                    if ((dirtyFlags & 0x4000100000L) != 0L) {
                        int avatarCount;
                        if (onPosAvatar != null) {
                            avatarCount = onPosAvatar.size();
                        } else {
                            avatarCount = 0;
                        }
                        if ((dirtyFlags & 0x4000000000L) != 0L && avatarCount > 2) {
                            thirdSlotAvatar = 1;
                        } else {
                            thirdSlotAvatar = 0;
                        }
                        if ((dirtyFlags & 0x100000L) != 0L && avatarCount > 1) {
                            secondSlotAvatar = 1;
                        } else {
                            secondSlotAvatar = 0;
                        }
                    } else {
                        secondSlotAvatar = 0;
                        thirdSlotAvatar = 0;
                    }
                    // When no badge bit is set, all badge flags are 0 and the labeled block is
                    // left early; the slot flags computed above are kept.
                    if ((dirtyFlags & 0x1100000000000000L) == 0L && (dirtyFlags_1 & 0x400L) == 0L) {
                        secondAvatarBadge = 0;
                        thirdAvatarBadge = 0;
                        firstAvatarBadge = 0;
                        break avatarCounts;
                    }
                    int avatarCount;
                    if (onPosAvatar != null) {
                        avatarCount = onPosAvatar.size();
                    } else {
                        avatarCount = 0;
                    }
                    if ((dirtyFlags & 0x1000000000000000L) != 0L && avatarCount > 2) {
                        thirdAvatarBadge = 1;
                    } else {
                        thirdAvatarBadge = 0;
                    }
                    if ((dirtyFlags_1 & 0x400L) != 0L && avatarCount > 0) {
                        firstAvatarBadge = 1;
                    } else {
                        firstAvatarBadge = 0;
                    }
                    if ((dirtyFlags & 0x100000000000000L) != 0L) {
                        secondAvatarBadge = avatarCount > 1 ? 1 : 0;
                        break avatarCounts;
                    }
                    secondAvatarBadge = 0;
                    break avatarCounts;
                }
            }
            secondAvatarBadge = 0;
            thirdAvatarBadge = 0;
            firstAvatarBadge = 0;
            thirdSlotAvatar = 0;
            secondSlotAvatar = 0;
        }
        long liveItemDirty_1 = dirtyFlags & 0x142L;
        int secondBadgeVisibility;
        int thirdBadgeVisibility;
        int firstBadgeVisibility;
        if (liveItemDirty_1 != 0L) {
            // Without live avatars every slot and badge flag is cleared, so all three image slots
            // use album photos.
            if (hasAvatars == 0) {
                secondSlotAvatar = 0;
            }
            if (hasAvatars == 0) {
                thirdSlotAvatar = 0;
            }
            if (hasAvatars == 0) {
                secondAvatarBadge = 0;
            }
            if (hasAvatars == 0) {
                thirdAvatarBadge = 0;
            }
            if (hasAvatars == 0) {
                firstAvatarBadge = 0;
            }
            if (liveItemDirty_1 != 0L) {
                // Each slot and badge result is recorded as a branch bit; these bits decide which
                // avatar URLs and photo URLs are fetched in the next section.
                if (secondSlotAvatar != 0) {
                    dirtyFlags_1 |= 0x40L;
                } else {
                    dirtyFlags_1 |= 0x20L;
                }
            }
            if (liveItemDirty_1 != 0L) {
                if (thirdSlotAvatar != 0) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x142L) != 0L) {
                long badgeFlag;
                if (secondAvatarBadge != 0) {
                    dirtyFlags |= 0x4000000L;
                    badgeFlag = 4096L;
                } else {
                    dirtyFlags |= 0x2000000L;
                    badgeFlag = 2048L;
                }
                dirtyFlags_1 |= badgeFlag;
            }
            if ((dirtyFlags & 0x142L) != 0L) {
                if (thirdAvatarBadge != 0) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags_1 |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags_1 |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x142L) != 0L) {
                long badgeFlag;
                if (firstAvatarBadge != 0) {
                    dirtyFlags |= 0x400000000000000L;
                    badgeFlag = 4L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                    badgeFlag = 2L;
                }
                dirtyFlags_1 |= badgeFlag;
            }
            // giftImage, roomImage and badgeImage mark avatars in the first, second and third
            // slots; each is shown only for its slot's badge.
            secondBadgeVisibility = secondAvatarBadge != 0 ? View.VISIBLE : View.GONE;
            thirdBadgeVisibility = thirdAvatarBadge != 0 ? View.VISIBLE : View.GONE;
            firstBadgeVisibility = firstAvatarBadge != 0 ? View.VISIBLE : View.GONE;
        } else {
            secondBadgeVisibility = View.VISIBLE;
            firstBadgeVisibility = View.VISIBLE;
            thirdBadgeVisibility = View.VISIBLE;
            firstAvatarBadge = 0;
            thirdAvatarBadge = 0;
            secondAvatarBadge = 0;
            thirdSlotAvatar = 0;
            secondSlotAvatar = 0;
        }
        String secondImageUrl;
        int photoCount;
        int hasThirdPhoto;
        int hidePhotos;
        int hasSecondPhoto;
        int hasFirstPhoto;
        List photos;
        String firstAvatarUrl;
        String thirdImageUrl;
        if ((dirtyFlags & 0x600000006060000L) == 0L && (dirtyFlags_1 & 0x2000L) == 0L) {
            firstAvatarUrl = null;
            thirdImageUrl = null;
            secondImageUrl = null;
            photoCount = 0;
            hasThirdPhoto = 0;
            hidePhotos = 0;
            hasSecondPhoto = 0;
            photos = null;
            hasFirstPhoto = 0;
        } else {
            // Album photos are read only when a photo branch bit is set; photoCount is 0 for a
            // null item, a null album or a null list.
            if ((dirtyFlags & 0x200000002020000L) == 0L && (dirtyFlags_1 & 0x2000L) == 0L) {
                photoCount = 0;
                hasThirdPhoto = 0;
                hidePhotos = 0;
                hasSecondPhoto = 0;
                photos = null;
                hasFirstPhoto = 0;
            } else {
                if (item != null) {
                    albumExt = item.getAlbumExt();
                }
                if (albumExt != null) {
                    photos = albumExt.getPhotos();
                } else {
                    photos = null;
                }
                if (photos != null) {
                    photoCount = photos.size();
                } else {
                    photoCount = 0;
                }
                long secondPhotoDirty = dirtyFlags & 0x2000000L;
                if (secondPhotoDirty != 0L) {
                    // A second photo needs more than 1 entry; the branch bit chosen here gates the
                    // fetch of the photo at index 1.
                    if (photoCount > 1) {
                        hasSecondPhoto = 1;
                    } else {
                        hasSecondPhoto = 0;
                    }
                    if (secondPhotoDirty != 0L) {
                        dirtyFlags |= hasSecondPhoto != 0 ? 1073741824L : 536870912L;
                    }
                } else {
                    hasSecondPhoto = 0;
                }
                long firstPhotoDirty = dirtyFlags & 0x200000000000000L;
                if (firstPhotoDirty != 0L) {
                    // A first photo needs at least 1 entry; the result is recorded in both words
                    // because the first slot's visibility and URL both depend on it.
                    if (photoCount > 0) {
                        hasFirstPhoto = 1;
                    } else {
                        hasFirstPhoto = 0;
                    }
                    if (firstPhotoDirty != 0L) {
                        dirtyFlags |= hasFirstPhoto != 0 ? 17179869184L : 8589934592L;
                    }
                    if ((dirtyFlags & 0x20000000000L) != 0L) {
                        if (hasFirstPhoto != 0) {
                            dirtyFlags_1 |= 0x1000000L;
                        } else {
                            dirtyFlags_1 |= 0x800000L;
                        }
                    }
                } else {
                    hasFirstPhoto = 0;
                }
                // Bit 0x2000 of the second word marks a visible album; with that bit set and zero
                // photos the photo slots are hidden.
                if ((dirtyFlags_1 & 0x2000L) != 0L && photoCount <= 0) {
                    hidePhotos = 1;
                } else {
                    hidePhotos = 0;
                }
                long thirdPhotoDirty = dirtyFlags & 0x20000L;
                if (thirdPhotoDirty != 0L) {
                    // A third photo needs more than 2 entries; the branch bit chosen here gates
                    // the fetch of the photo at index 2.
                    if (photoCount > 2) {
                        hasThirdPhoto = 1;
                    } else {
                        hasThirdPhoto = 0;
                    }
                    if (thirdPhotoDirty != 0L) {
                        dirtyFlags |= hasThirdPhoto != 0 ? 281474976710656L : 140737488355328L;
                    }
                } else {
                    hasThirdPhoto = 0;
                }
            }
            if ((dirtyFlags & 0x400000004040000L) != 0L) {
                // ViewDataBinding.getFromList returns null for a null list or an index outside its
                // range, so a short avatar list yields null URLs instead of throwing.
                List<AvatarInfo> avatars = item != null ? item.getOnPosAvatar() : onPosAvatar;
                if ((dirtyFlags & 0x40000L) != 0L) {
                    AvatarInfo avatarInfo;
                    if (avatars != null) {
                        avatarInfo = ViewDataBinding.getFromList(avatars, 2);
                    } else {
                        avatarInfo = null;
                    }
                    if (avatarInfo != null) {
                        thirdImageUrl = avatarInfo.getUrl();
                    } else {
                        thirdImageUrl = null;
                    }
                } else {
                    thirdImageUrl = null;
                }
                if ((dirtyFlags & 0x4000000L) != 0L) {
                    AvatarInfo avatarInfo;
                    if (avatars != null) {
                        avatarInfo = ViewDataBinding.getFromList(avatars, 1);
                    } else {
                        avatarInfo = null;
                    }
                    if (avatarInfo != null) {
                        secondImageUrl = avatarInfo.getUrl();
                    } else {
                        secondImageUrl = null;
                    }
                } else {
                    secondImageUrl = null;
                }
                if ((dirtyFlags & 0x400000000000000L) != 0L) {
                    AvatarInfo avatarInfo;
                    if (avatars != null) {
                        avatarInfo = ViewDataBinding.getFromList(avatars, 0);
                    } else {
                        avatarInfo = null;
                    }
                    if (avatarInfo != null) {
                        firstAvatarUrl = avatarInfo.getUrl();
                    } else {
                        firstAvatarUrl = null;
                    }
                } else {
                    firstAvatarUrl = null;
                }
            } else {
                firstAvatarUrl = null;
                thirdImageUrl = null;
                secondImageUrl = null;
            }
        }
        long albumDirty = dirtyFlags_1 & 0x8008000L;
        if (albumDirty != 0L) {
            // hidePhotos ends up true when the album is hidden or the album is visible with no
            // photos.
            if (albumHidden) {
                hidePhotos = 1;
            }
            if (albumDirty != 0L) {
                dirtyFlags |= hidePhotos != 0 ? 4398046511104L : 2199023255552L;
            }
        } else {
            hidePhotos = 0;
        }
        String secondPhotoUrl;
        int photoVisibility;
        String thirdPhotoUrl;
        if ((dirtyFlags & 0x1020040000000L) != 0L) {
            photos = albumExt != null ? albumExt.getPhotos() : photos;
            int photoFlag;
            if ((dirtyFlags & 0x40000000L) != 0L && photos != null) {
                photoFlag = 1;
                secondPhotoUrl = (String) photos.get(1);
            } else {
                photoFlag = 1;
                secondPhotoUrl = null;
            }
            if ((dirtyFlags & 0x20000000000L) != 0L) {
                // With no photos the first slot turns INVISIBLE, which keeps its space in the
                // layout, unless an avatar or hidePhotos overrides it below.
                if ((photos != null ? photos.size() : photoCount) <= 0) {
                    photoFlag = 0;
                }
                if ((dirtyFlags & 0x200000000000000L) != 0L) {
                    dirtyFlags |= photoFlag != 0 ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x20000000000L) != 0L) {
                    dirtyFlags_1 |= photoFlag != 0 ? 16777216L : noFirstPhotoFlag;
                }
                if (photoFlag != 0) {
                    photoVisibility = View.VISIBLE;
                } else {
                    photoVisibility = View.INVISIBLE;
                }
                hasFirstPhoto = photoFlag;
            } else {
                photoVisibility = View.VISIBLE;
            }
            thirdPhotoUrl = (dirtyFlags & 0x1000000000000L) != 0L && photos != null ? (String) photos.get(2) : null;
        } else {
            thirdPhotoUrl = null;
            photoVisibility = View.VISIBLE;
            secondPhotoUrl = null;
        }
        // When the second photo branch reports no second photo, its URL is replaced by an empty
        // string before it is passed to the image loader.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            if (hasSecondPhoto == 0) {
                secondPhotoUrl = "";
            }
        } else {
            secondPhotoUrl = null;
        }
        if ((dirtyFlags_1 & 0x8008000L) != 0L) {
            if (hidePhotos != 0) {
                // A hidden album or an empty album removes the photo slots with GONE, which is
                // stronger than the INVISIBLE set earlier.
                photoVisibility = View.GONE;
            }
        } else {
            photoVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (hasThirdPhoto == 0) {
                thirdPhotoUrl = "";
            }
        } else {
            thirdPhotoUrl = null;
        }
        long liveItemDirty_2 = dirtyFlags & 0x142L;
        int firstImageVisibility;
        if (liveItemDirty_2 != 0L) {
            // For each of the second and third slots, the avatar URL is kept when that slot's
            // badge is set; otherwise the photo URL replaces it.
            if (thirdAvatarBadge == 0) {
                thirdImageUrl = thirdPhotoUrl;
            }
            if (secondAvatarBadge == 0) {
                secondImageUrl = secondPhotoUrl;
            }
            // The first slot is always visible when live avatars exist; otherwise it follows the
            // photo visibility.
            firstImageVisibility = hasAvatars != 0 ? View.VISIBLE : photoVisibility;
        } else {
            firstImageVisibility = View.VISIBLE;
            thirdImageUrl = null;
            secondImageUrl = null;
        }
        // The branch bits tested here mean a slot has no avatar. With liveFlag true, those photo
        // slots become INVISIBLE so they keep their space without showing a photo.
        if ((dirtyFlags & 0x80000000000L) == 0L && (dirtyFlags_1 & 0x20L) == 0L) {
            photoVisibility = View.VISIBLE;
        } else if (liveValue) {
            photoVisibility = View.INVISIBLE;
        }
        int secondImageVisibility;
        int thirdImageVisibility;
        if (liveItemDirty_2 != 0L) {
            // The second and third slots are visible when they hold an avatar; otherwise they take
            // the photo visibility computed above.
            secondImageVisibility = secondSlotAvatar != 0 ? View.VISIBLE : photoVisibility;
            thirdImageVisibility = thirdSlotAvatar != 0 ? View.VISIBLE : photoVisibility;
        } else {
            secondImageVisibility = View.VISIBLE;
            thirdImageVisibility = View.VISIBLE;
        }
        String firstPhotoUrl;
        if ((dirtyFlags & 0x400000000L) != 0L && photos != null) {
            firstPhotoUrl = (String) photos.get(0);
        } else {
            firstPhotoUrl = null;
        }
        if ((dirtyFlags & 0x200000000000000L) != 0L) {
            if (hasFirstPhoto == 0) {
                firstPhotoUrl = "";
            }
        } else {
            firstPhotoUrl = null;
        }
        // The first slot shows the first avatar URL when its badge is set, otherwise the first
        // photo URL; it gets null when the slot section was not dirty.
        String firstImageUrl = liveItemDirty_2 != 0L ? firstAvatarBadge == 0 ? firstPhotoUrl : firstAvatarUrl : null;
        // Every item-derived value is applied only under 0x102, matching the mask under which
        // those values were computed.
        if ((dirtyFlags & 0x102L) != 0L) {
            BindingAdapters.setAvatarUrl(this.avatarImage, avatarImgUrl);
            this.arrowIcon.setVisibility(vipVisibility);
            HomeBindingAdapters.bindUserTags(this.nameText, item);
            BindingAdapters.setDrawableStart(mboundView3, answerDrawable);
            TextViewBindingAdapter.setText(mboundView3, answerText);
            TextViewBindingAdapter.setDrawableEnd(this.ageText, verifyDrawable);
            TextViewBindingAdapter.setText(this.ageText, nickname);
            this.ageText.setTextColor(nicknameColor);
            this.nobleView.setVisibility(nobleVisibility);
            NobleBindingAdapters.setNobleLevel(this.nobleView, noble);
            NobleBindingAdapters.setUserId(this.nobleView, userId);
            TextViewBindingAdapter.setText(this.tagText, signature);
            TextViewBindingAdapter.setText(this.statusText, uiTime);
            this.levelView.setVisibility(levelVisibility);
            this.levelView.setLevel(displayLevel);
        }
        // The three vip-flag views always share one visibility.
        if ((0x108L & dirtyFlags) != 0L) {
            this.dividerView.setVisibility(vipFlagVisibility);
            this.descText.setVisibility(vipFlagVisibility);
            this.medalImage.setVisibility(vipFlagVisibility);
        }
        // The same 0x151 mask used to compute chatupVisibility.
        if ((dirtyFlags & 0x151L) != 0L) {
            this.chatupIcon.setVisibility(chatupVisibility);
        }
        // Runs only on a full rebind: it sets values that depend on no variable, such as the cover
        // drawable, the root background, the badge switch visibility, the colored backgrounds of
        // mboundView11 (size 32) and mboundView3 (size 20), and turning off clicks on nobleView.
        if ((0x100L & dirtyFlags) != 0L) {
            ImageView coverView = this.coverImage;
            BindingAdapters.setImageSelectorRtl(coverView, AppCompatResources.getDrawable(coverView.getContext(), DrawableResourceIds.icon_video_light), null);
            BindingAdapters.setWhiteBackground(this.rootLayout, -1.0F);
            this.badgeIcon.setVisibility(BadgeSwitch.isEnabled() ? View.VISIBLE : View.GONE);
            ConstraintLayout rankLayout = mboundView11;
            BindingUtils.setCommonBackground(rankLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(rankLayout, ColorResourceIds.theme_10)),
                    32.0F);
            TextView answerView = mboundView3;
            BindingUtils.setCommonBackground(answerView, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(answerView, ColorResourceIds.b_50)), 20.0F);
            NobleBindingAdapters.setEnableClick(this.nobleView, false);
        }
        // One wrapper, or null, is attached with a debounce to the root and to the four image
        // views, so a click on any of them reaches the same handler.
        if ((0x120L & dirtyFlags) != 0L) {
            ViewKtxKt.debounceClickListener(this.rootLayout, clickHandler);
            ViewKtxKt.debounceClickListener(this.badgeIcon, clickHandler);
            ViewKtxKt.debounceClickListener(this.levelIcon, clickHandler);
            ViewKtxKt.debounceClickListener(this.frameImage, clickHandler);
            ViewKtxKt.debounceClickListener(this.bubbleImage, clickHandler);
        }
        // The three image slots load at size 250 with the visibilities and URLs chosen above;
        // their badge views are updated in the same step.
        if (liveItemDirty_2 != 0L) {
            this.levelIcon.setVisibility(firstImageVisibility);
            BindingAdapters.setSrcSize(this.levelIcon, firstImageUrl, 250);
            this.frameImage.setVisibility(secondImageVisibility);
            BindingAdapters.setSrcSize(this.frameImage, secondImageUrl, 250);
            this.bubbleImage.setVisibility(thirdImageVisibility);
            BindingAdapters.setSrcSize(this.bubbleImage, thirdImageUrl, 250);
            this.giftImage.setVisibility(firstBadgeVisibility);
            this.roomImage.setVisibility(secondBadgeVisibility);
            this.badgeImage.setVisibility(thirdBadgeVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            mboundView10.setVisibility(liveVisibility);
            this.avatarFrame.setVisibility(liveVisibility);
        }
        // Applies the rank visibility shared by the rank container and the answer label.
        if ((dirtyFlags & 0x110L) != 0L) {
            mboundView11.setVisibility(rankVisibility);
            mboundView3.setVisibility(rankVisibility);
        }
        if ((0x104L & dirtyFlags) != 0L) {
            this.genderIcon.setVisibility(genderVisibility);
        }
        // Applies the status decision that combines online state, onlineFlag, empty time text and
        // rank.
        if ((dirtyFlags & 0x192L) != 0L) {
            this.statusText.setVisibility(statusVisibility);
        }
    }

    // Listener Stub Implementations
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        /**
         * Holds the caller's listener; it is replaced on each rebind that sets the click bits.
         */
        private android.view.View.OnClickListener mListener;

        /**
         * Returns null for a null listener, so the binding removes click handling instead of
         * attaching a wrapper with nothing to forward to; otherwise returns this same wrapper.
         */
        public ClickListenerWrapper setListener(android.view.View.OnClickListener listener) {
            mListener = listener;
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the listener that was set most recently.
            this.mListener.onClick(arg0);
        }
    }
}
